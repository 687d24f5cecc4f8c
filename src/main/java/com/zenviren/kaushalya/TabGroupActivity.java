package com.zenviren.kaushalya;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.ArrayList;

/**
 * One tab's stack of screens. Each screen runs as a child activity whose window the group shows;
 * back finishes the top child and shows the one below, and on the root it finishes the tab.
 */
public class TabGroupActivity extends ActivityGroup {

    private final ArrayList<String> mIdList = new ArrayList<String>();

    /** Starts intent as the child named id on top of the stack and shows it. */
    public void startChildActivity(String id, Intent intent) {
        Window window = getLocalActivityManager().startActivity(id, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        if (window != null) {
            mIdList.remove(id);
            mIdList.add(id);
            setContentView(window.getDecorView());
        }
    }

    /** Called by a child's finish(): drops it and shows the child below, or finishes the tab at the root. */
    @Override
    public void finishFromChild(Activity child) {
        LocalActivityManager manager = getLocalActivityManager();
        int index = mIdList.size() - 1;
        if (index < 1) {
            finish();
            return;
        }
        for (int i = index; i >= 0; i--) {
            if (manager.getActivity(mIdList.get(i)) == child) {
                manager.destroyActivity(mIdList.remove(i), true);
                break;
            }
        }
        if (mIdList.size() == index) {
            String lastId = mIdList.get(index - 1);
            Intent lastIntent = manager.getActivity(lastId).getIntent();
            setContentView(manager.startActivity(lastId, lastIntent).getDecorView());
        }
    }

    /** The back arrow of a child: finishes the top child. */
    public void backPressed() {
        int size = mIdList.size();
        if (size > 0) {
            getLocalActivityManager().getActivity(mIdList.get(size - 1)).finish();
        } else {
            finish();
        }
    }

    /** Finishes the child that started intent, which is the top one. */
    public void finishChildActivity(Intent intent) {
        backPressed();
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }
}
