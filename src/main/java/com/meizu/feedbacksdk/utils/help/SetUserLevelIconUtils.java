/*
 * Sets an ImageView to the drawable for a user level from 1 to 18.
 */
package com.meizu.feedbacksdk.utils.help;

import android.widget.ImageView;

import com.meizu.feedbacksdk.R;

public class SetUserLevelIconUtils {
    /**
     * Each level n from 1 to 18 maps to drawable ic_level_n. Any other level, including 0 and
     * negatives, leaves the view's current image unchanged, so a reused view keeps its previous
     * icon. The view is only touched for levels 1 to 18, so a null view fails only for those.
     */
    public static void setUserLevelIcon(int userLevel, ImageView imageView) {
        switch (userLevel) {
            case 1:
                imageView.setImageResource(R.drawable.ic_level_1);
                break;
            case 2:
                imageView.setImageResource(R.drawable.ic_level_2);
                break;
            case 3:
                imageView.setImageResource(R.drawable.ic_level_3);
                break;
            case 4:
                imageView.setImageResource(R.drawable.ic_level_4);
                break;
            case 5:
                imageView.setImageResource(R.drawable.ic_level_5);
                break;
            case 6:
                imageView.setImageResource(R.drawable.ic_level_6);
                break;
            case 7:
                imageView.setImageResource(R.drawable.ic_level_7);
                break;
            case 8:
                imageView.setImageResource(R.drawable.ic_level_8);
                break;
            case 9:
                imageView.setImageResource(R.drawable.ic_level_9);
                break;
            case 10:
                imageView.setImageResource(R.drawable.ic_level_10);
                break;
            case 11:
                imageView.setImageResource(R.drawable.ic_level_11);
                break;
            case 12:
                imageView.setImageResource(R.drawable.ic_level_12);
                break;
            case 13:
                imageView.setImageResource(R.drawable.ic_level_13);
                break;
            case 14:
                imageView.setImageResource(R.drawable.ic_level_14);
                break;
            case 15:
                imageView.setImageResource(R.drawable.ic_level_15);
                break;
            case 16:
                imageView.setImageResource(R.drawable.ic_level_16);
                break;
            case 17:
                imageView.setImageResource(R.drawable.ic_level_17);
                break;
            case 18:
                imageView.setImageResource(R.drawable.ic_level_18);
                break;
        }
    }
}
