/*
 * Picks a live or on-demand player from the model's live flag, and checks whether an existing
 * player is of the kind the model now needs, so callers know when they can reuse it.
 */
package com.tencent.liteav.demo.play;

import android.content.Context;

public class PlayerFactory
{
    public static IPlayer getPlayer(Context context, SuperPlayerModel model)
    {
        if (isLivePlay(model)) {
            return new LivePlayer(context);
        } else {
            return new VodPlayer(context);
        }
    }
    
    private static boolean isLivePlay(SuperPlayerModel model) {
        return model.isLivePlay;
    }
    
    public static boolean isValid(SuperPlayerModel model, IPlayer player) {
        boolean isLivePlay = isLivePlay(model);
        // A null player never matches, whatever the model says.
        if (player == null) {
            return false;
        }
        
        if (isLivePlay) {
            return player instanceof LivePlayer;
        } else {
            return player instanceof VodPlayer;
        }
    }
}
