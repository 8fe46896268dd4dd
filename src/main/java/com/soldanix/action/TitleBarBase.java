package com.soldanix.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public interface TitleBarBase {

    /** 设置标题栏名 */
    void setTitleText(String titleName);

    /** 标题栏按钮名字 **/
    void setButtonText(String buttonName);

    /** 返回按钮点击事件 **/
    void back(View v);

    /** 按钮点击事件 **/
    void button(View v);

    /** 消息按钮点击事件 **/
    void message(View v);
    
    /** 更多按钮点击事件 **/
    void more(View v);

    /** 个人中心点击事件 **/
    void geren(View v);
    
    /** 刷新按钮点击事件 **/
    void refresh(View v);

    /** 搜索按钮点击事件 **/
    void search(View v);

    /** 分享按钮点击事件 **/
    void share(View v);

    /** 帮助按钮点击事件 **/
    void help(View v);

    /** 加载刷新结束，还原刷新icon **/
    void refreshOver();

    /** 获取标题栏名 */
    TextView getTvTitle();

    /** 个人中心按钮 */
    ImageView getIvGeren();

    /** 消息按钮 */
    ImageView getIvMsg();

    /** 搜索按钮 */
    ImageView getIvSearsh();

    /** 帮助按钮 */
    ImageView getIvHelp();

    /** 分享按钮 */
    ImageView getIvShare();

    /** 刷新按钮 */
    ImageView getIvRefresh();

    /** 更多按钮 **/
    ImageView getIvMore();

    /** 标题栏按钮 **/
    TextView getTvButton();

    /** 加载圈控件 **/
    ProgressBar getPbLoading();

    /** 显示更多按钮 **/
    void showMore();

    /** 显示分享按钮 **/
    void showShare();

    /** 显示搜索按钮 **/
    void showSearsh();

    /** 显示标题栏按钮 **/
    void showButton();
    
    /** 显示刷新按钮 **/
    void showRefresh();

    /** 显示帮助按钮 **/
    void showHelp();
    
    /** 显示个人中心按钮 **/
    void showGeren();
}
