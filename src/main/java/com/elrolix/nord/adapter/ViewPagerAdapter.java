/*
 * Feeds a pager of VIP guide pages, each with a large image, a small image, a title and body text.
 * It reports Integer.MAX_VALUE items and maps each position back to one of four pages with modulo.
 * Swiping therefore appears endless and cycles through the pages in order. The four resource lists
 * are filled once in the constructor and read in parallel by index.
 */
package com.elrolix.nord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrolix.nord.R;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter extends RecyclerView.Adapter<ViewPagerAdapter.GuideViewHolder>{

    public Context context;
    /**
     * All four lists must hold the same number of entries, since each is indexed with a position
     * reduced modulo the size of this one.
     */
    public List<Integer> imageResIds;
    public List<Integer> smallImageResIds;
    public List<Integer> titleResIds;
    public List<Integer> contentResIds;


    public ViewPagerAdapter(Context context){
        imageResIds = new ArrayList<>();
        imageResIds.add(R.drawable.vip_guide_img1);
        imageResIds.add(R.drawable.vip_guide_img2);
        imageResIds.add(R.drawable.vip_guide_img3);
        imageResIds.add(R.drawable.vip_guide_img4);


        smallImageResIds = new ArrayList<>();
        smallImageResIds.add(R.drawable.vip_guide_simg1);
        smallImageResIds.add(R.drawable.vip_guide_simg2);
        smallImageResIds.add(R.drawable.vip_guide_simg3);
        smallImageResIds.add(R.drawable.vip_guide_simg4);

        titleResIds = new ArrayList<Integer>();
        titleResIds.add(R.string.guide_title_1);
        titleResIds.add(R.string.guide_title_2);
        titleResIds.add(R.string.guide_title_3);
        titleResIds.add(R.string.guide_title_4);

        contentResIds = new ArrayList<Integer>();
        contentResIds.add(R.string.guide_content_1);
        contentResIds.add(R.string.guide_content_2);
        contentResIds.add(R.string.guide_content_3);
        contentResIds.add(R.string.guide_content_4);

        this.context = context;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewPagerAdapter.GuideViewHolder holder, int position) {
        // Example: position 9 becomes 9 % 4 = 1, showing the second image, small image, title and
        // text.
        position = position%imageResIds.size();
        holder.container.setImageResource(imageResIds.get(position));
        holder.smallImage.setImageResource(smallImageResIds.get(position));
        holder.title.setText(titleResIds.get(position));
        holder.content.setText(contentResIds.get(position));
    }


    @Override
    public int getItemCount() {
        // Effectively endless; which page shows first depends on where the pager starts, and a
        // start at any multiple of 4 shows the first page.
        return Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public ViewPagerAdapter.GuideViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GuideViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_page, parent, false));
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter instance.
     */
    public class GuideViewHolder extends RecyclerView.ViewHolder{
        public ImageView container ;
        public ImageView smallImage;
        public TextView title;
        public TextView content;


        public GuideViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            title = itemView.findViewById(R.id.tv_vip_title);
            content = itemView.findViewById(R.id.tv_vip_content);
            smallImage = itemView.findViewById(R.id.img_vip_s);
        }
    }
}
