/*
 * Supplies four fixed items to a tag cloud, each built from the position alone: getView inflates a
 * layout with an image and a text view, and setViewRecource picks the star image. getPopularity
 * derives each item's rank from the position. The other TagsAdapter hooks do nothing or return
 * null.
 */
package com.yh.elementstar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.yh.elementstar.R;
import com.yh.elementstar.tagcloudlib.view.TagsAdapter;

public class MyDesignAdapter extends TagsAdapter {

    /**
     * Turns a full circle about the view's left edge at half its height; the constructor makes it
     * repeat without end.
     */
    private RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    private int viewRecource;

    public MyDesignAdapter(int resoucre) {
        rotate.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public View getView(Context context, final int position, ViewGroup parent) {
        // attachToRoot is false, so the new view comes back unattached and parent only supplies
        // its layout params.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_tagcloudview, parent, false);
        ImageView imgDesign = (ImageView) view.findViewById(R.id.img_design);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        setViewRecource(position, imgDesign, tv_name);
        return view;
    }

    @Override
    public int getPopularity(int position) {
        // Positions 0, 1, 2 and 3 give 3, 4, 0 and 1; for any non-negative position the result
        // stays between 0 and 4.
        return (position + 8) % 5;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor) {

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    class ViewHolder {
        ImageView mImage;
    }

    public void setViewRecource(int position, ImageView imageView, TextView textView) {
        switch (position) {
            case 0:
                imageView.setImageResource(R.mipmap.star_one);
                break;

            case 1:
                imageView.setImageResource(R.mipmap.star_two);
                break;

            case 2:
                imageView.setImageResource(R.mipmap.star_three);
                break;

            case 3:
                imageView.setImageResource(R.mipmap.star_four);
                break;
            // Any position outside 0 to 3 falls back to the second star image, and the text view
            // is not set for any position.
            default:
                imageView.setImageResource(R.mipmap.star_two);
                break;
        }

    }
}
