/*
 * Ordered set of teacher ranks; ItemInfo holds one as its level field.
 */
package com.cf8.cache;

public enum TeacherLevel {
    tlUnknow,
    tlCompere,
    tlLecturer,
    tlProfessor,
    tlPresident,
}
