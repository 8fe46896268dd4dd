/*
 * Supplies a RecyclerView row that flips through question-and-answer fragments inside one
 * FrameLayout. Creating a holder restarts a Timer whose PageFlipTask fires every six seconds, and
 * binding a WenDaLayoutItem turns each of its content strings into a HomeWenDaFragment in the
 * shared list and sets the static running flag. On each tick, PageFlipTask picks the front and
 * back fragments by index and calls switchFragment, which hides the front one and adds or shows
 * the back one through the FragmentManager.
 */
package com.soldanix.simulatetrade.home2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 问答滚动布局
 */
public class WenDaLayoutViewProvider extends me.drakeet.multitype.ItemViewBinder<Object, RecyclerView.ViewHolder> {

    HomeActivity activity;
    FragmentManager fragmentManager;
    Timer timer;
    /**
     * Holds at most six fragments, and every bind appends to it.
     */
    ArrayList<HomeWenDaFragment> fragments = new ArrayList<>();
    /**
     * frontIndex is the fragment that gets hidden and backIndex the one shown next, with backIndex
     * starting one ahead.
     */
    private int frontIndex = 0;
    private int backIndex = 1;

    /**
     * Static, so it is shared by all instances; it stays false until a bind loads fragments, so no
     * flips happen before then.
     */
    public static boolean running = false;

    @Override
    protected void onBindViewHolder(@android.support.annotation.NonNull RecyclerView.ViewHolder holder, @android.support.annotation.NonNull Object item) {
        loadFragments((ViewHolder)holder, (WenDaLayoutItem) item);
    }

    @Override
    @android.support.annotation.NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.NonNull ViewGroup root) {
        return inflateViewHolder(inflater, root);
    }

    public WenDaLayoutViewProvider(HomeActivity activity, FragmentManager supportFragmentManager) {
        this.activity = activity;
        this.fragmentManager = supportFragmentManager;
    }

    @android.support.annotation.NonNull
    protected ViewHolder inflateViewHolder(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.NonNull ViewGroup root) {
        View view = inflater.inflate(R.layout.item_wen_da_layout, root, false);
        // Cancels any earlier timer so that only one flip task runs per provider.
        if (timer != null) timer.cancel();
        timer = new Timer();
        // The first flip comes after one second, then one every six seconds.
        timer.schedule(new PageFlipTask(), 1000, 6000);
        return new ViewHolder(view);
    }

    public Timer getTimer() {
        return timer;
    }
    //加载所有fragment
    protected void loadFragments(@android.support.annotation.NonNull ViewHolder holder, @android.support.annotation.NonNull WenDaLayoutItem w) {
        for (int i = 0; i < w.contents.size(); i++) {
            HomeWenDaFragment frag = new HomeWenDaFragment();
            Bundle bdle = new Bundle();
            bdle.putString("WenDaData", w.contents.get(i));
            bdle.putInt("postion", w.position);
            frag.setArguments(bdle);
            fragments.add(frag);
            // Drops the oldest fragment once the list passes six, so binding eight strings keeps
            // only the last six.
            if (fragments.size() > 6) {
                fragments.remove(0);
            }
        }
        running = true;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.home_weida_item_frag1) FrameLayout homeWeidaItemFrag;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    //翻页
    public void switchFragment(Fragment from, Fragment to) {
        if (from == null || to == null || !running) return;
        FragmentTransaction local = fragmentManager.beginTransaction();
        try {
            // A fragment that is not yet added must be added to the container, while hidden ones
            // stay added and are only shown again.
            if (!to.isAdded()) {

                if (running)
                    local.hide(from).add(R.id.home_weida_item_frag1, to).commit();
            }
            else
            {
                if (running)
                    local.hide(from).show(to).commit();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    class PageFlipTask extends TimerTask {
        @Override
        public void run() {
            if (running)
            {
                //循环
                if (frontIndex > fragments.size() - 1) {
                    frontIndex = 0;
                }
                if (backIndex > fragments.size() - 1) {
                    backIndex = 0;
                }
                if (running)
                {
                    try{
                        switchFragment(fragments.get(frontIndex),fragments.get(backIndex));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }

                }

                // The indices advance even when the switch failed, so the next tick moves on.
                frontIndex++;
                backIndex++;
            }

        }
    }
}
