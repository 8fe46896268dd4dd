/*
 * Opens game details for a tapped row. Field 6 of the game record is split on "<^>": part 0 is
 * sent as "id" and part 1 as "type".
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.other.GameDetailActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class GameItemClickListener implements AdapterView.OnItemClickListener {
    final GameFragment fragment;

    GameItemClickListener(GameFragment gameFragment) {
        this.fragment = gameFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // List position p maps to games[p - 1].
        String[] str = ((String[]) this.fragment.games.get(position - 1))[6].split("<\\^>");
        Intent intent = new Intent(this.fragment.hostActivity, GameDetailActivity.class);
        intent.putExtra("id", ToolUtils.parseInt(str[0]));
        intent.putExtra("type", ToolUtils.parseInt(str[1]));
        // CLEAR_TOP reuses an existing details screen in the task rather than stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.fragment.hostActivity.startActivity(intent);
    }
}
