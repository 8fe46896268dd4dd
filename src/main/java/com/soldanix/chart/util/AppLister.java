/*
 * Builds a list of ProductDescribe entries, one for each package the PackageManager reports as
 * installed, copying each package's label, package name, version name, version code and icon. The
 * list is rebuilt on every call from the Context given to the constructor. With a null Context the
 * method returns null instead of a list.
 */
package com.soldanix.chart.util;

import com.soldanix.android.foundation.ProductDescribe;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 已安装应用列表
 * 
 */
public class AppLister {
    /** 应用上下文 */
    private Context context = null;
    private String excludedPackage = "com.cf8";
    private String simulatorPackage = "com.soldanix.simulatetrade";

    public AppLister(Context context) {
        this.context = context;
    }

    // 获取所有安装应用程序的信息
    public ArrayList<ProductDescribe> loadInstalledApps() {
        // A null Context yields null rather than an empty list, so callers must check for null.
        if (context != null) {
            ArrayList<ProductDescribe> appList = new ArrayList<ProductDescribe>();

            PackageManager pm = context.getPackageManager();
            // Flag 0 asks for no extra package details. One ProductDescribe is built per package, in the
            // order returned.
            List<PackageInfo> apps = pm.getInstalledPackages(0);

            for (int i = 0; i < apps.size(); i++) {
                PackageInfo p = apps.get(i);
                ProductDescribe app = new ProductDescribe();
                // The label and the icon are resolved from the package's ApplicationInfo through
                // the PackageManager, and the label is turned into a String.
                app.Name = p.applicationInfo.loadLabel(context.getPackageManager())
                        .toString();
                app.PackageName = p.packageName;
                app.VersionName = p.versionName;
                app.VersionCode = p.versionCode;
                app.Icon = p.applicationInfo.loadIcon(context.getPackageManager());
                appList.add(app);
            }
            return appList;
        }
        return null;
    }
}
