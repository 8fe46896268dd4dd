/*
 * Decodes count consecutive BlockGroup records into groups built in the constructor, 12 * 274 =
 * 3288 bytes by default.
 */
package com.cf8.market.data.entity;

public class BlockGroupList {

    public static int count = 12;

    public BlockGroup[] groups;

    public BlockGroupList() {
        groups = new BlockGroup[BlockGroupList.count];
        for (int i = 0; i < count; i++) {
            groups[i] = new BlockGroup();
        }
    }

    public static int totalSize() {
        return count * BlockGroup.totalSize();
    }

    /**
     * Fills the list passed in rather than this one. Returns the position after the last group, or
     * -1 on a null list or a buffer that is too short.
     */
    public int parse(BlockGroupList request, byte[] sourceBuffer, int bufferPosition) {
        if (request == null)
            return -1;
        if (totalSize() + bufferPosition > sourceBuffer.length)
            return -1;
        for (int i = 0; i < count; i++) {
            BlockGroup.parse(request.groups[i], sourceBuffer, bufferPosition);
            bufferPosition += BlockGroup.totalSize();
        }
        return bufferPosition;
    }
}
