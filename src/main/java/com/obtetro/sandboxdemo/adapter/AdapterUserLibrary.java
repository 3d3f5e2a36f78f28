/*
 * RecyclerView adapter that shows a list of saved coloring works as square cards, each sized
 * itemWidth by itemWidth. For each item, onBindViewHolder takes the stored relative path and picks
 * one image source. If that path contains "finish" and the file exists in the app files directory,
 * it shows that file in color. Otherwise it tries the path with "finish" removed and shows it in
 * grayscale, and if that file is missing too it shows the bundled asset in grayscale. The path
 * also decides whether the GIF badge and the voxel icon are visible. Card clicks go to the
 * listener set through setUserWorkOnClick.
 */
package com.obtetro.sandboxdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.App;
import com.obtetro.sandboxdemo.appInterface.IUserWorkOnClick;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.databaseAPI.dao.UserColorProperty;
import com.obtetro.sandboxdemo.glideConfig.GlideGrayTransform;
import com.obtetro.sandboxdemo.tools.CommonUtils;
import com.obtetro.sandboxdemo.tools.FileUtils;

import java.util.ArrayList;

public class AdapterUserLibrary extends RecyclerView.Adapter<AdapterUserLibrary.UserLibraryHolder> {
    private ArrayList<UserColorProperty> userColorPropertyArrayList;
    private int itemWidth;
    private Context context;
    private IUserWorkOnClick iUserWorkOnClick;
    /**
     * GIF badge image bytes cached from App at construction; when null, each bind builds the badge
     * through CommonUtils.initGifMark instead.
     */
    private byte[] gifBytes = null;

    public AdapterUserLibrary(Context context, ArrayList<UserColorProperty> userColorPropertyArrayList, int width) {
        this.context = context;
        this.itemWidth = width;
        this.userColorPropertyArrayList = userColorPropertyArrayList;
        // The field is only copied when App already holds bytes, so a later change in App is not
        // seen by this adapter.
        if (App.getInstance().getGifMarkBytes() != null) {
            gifBytes = App.getInstance().getGifMarkBytes();
        }
    }

    @NonNull
    @Override
    public UserLibraryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_user_library, parent, false);
        return new UserLibraryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserLibraryHolder holder, int position) {

        // The H and W variables read the same view's LayoutParams, so the writes below make both
        // the card and its image square with side itemWidth.
        ViewGroup.LayoutParams userWorkLayoutParamsH = holder.mUser_card.getLayoutParams();
        ViewGroup.LayoutParams userWorkLayoutParamsW = holder.mUser_card.getLayoutParams();

        ViewGroup.LayoutParams userWorkIvLayoutParamsW = holder.mUserWork_iv.getLayoutParams();
        ViewGroup.LayoutParams userWorkIvLayoutParamsH = holder.mUserWork_iv.getLayoutParams();

        userWorkIvLayoutParamsH.height = itemWidth;
        userWorkIvLayoutParamsW.width = itemWidth;

        userWorkLayoutParamsH.height = itemWidth;
        userWorkLayoutParamsW.width = itemWidth;

        final UserColorProperty userColorProperty = userColorPropertyArrayList.get(position);

        // Absolute path under internal storage, e.g. files dir "/data/x/files" plus "a/b.png"
        // gives "/data/x/files/a/b.png".
        String path = context.getFilesDir().getAbsolutePath() + "/" + userColorProperty.getOriginalFilePath();

        // The GIF test strips every "finish" first, so a finished copy gets the same badge
        // decision as its unfinished source.
        if (GreenDaoUtils.isGif(userColorProperty.getOriginalFilePath().replace("finish", ""))) {
            holder.mUser_gif_mark_iv.setVisibility(View.VISIBLE);
            if (gifBytes != null) {
                Glide.with(context).load(gifBytes).into(holder.mUser_gif_mark_iv);
            } else {
                Glide.with(context).load(CommonUtils.initGifMark(context)).into(holder.mUser_gif_mark_iv);
            }
        } else {
            holder.mUser_gif_mark_iv.setVisibility(View.GONE);
        }

        // The colored image is shown only when both checks pass: the file exists and its stored
        // path is a "finish" path.
        if (FileUtils.isFileExist(context, userColorProperty.getOriginalFilePath()) && userColorProperty.getOriginalFilePath().contains("finish")) {
            // Memory and disk caching are both off, so a file rewritten at the same path is read
            // again and not served from Glide's cache.
            Glide.with(context)
                    .load(path)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.mUserWork_iv);
        } else if (FileUtils.isFileExist(context, userColorProperty.getOriginalFilePath().replace("finish", ""))) {
            // The second branch uses the path with "finish" removed and draws it through
            // GlideGrayTransform.
            String tempPath = path.replace("finish", "");
            Glide.with(context)
                    .load(tempPath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new GlideGrayTransform(context, ""))
                    .into(holder.mUserWork_iv);
        } else {
            // The last branch loads from the bundled assets folder, using the stored relative path
            // unchanged.
            String tempPath = "file:///android_asset/offlinework/" + userColorProperty.getOriginalFilePath();
            Glide.with(context)
                    .load(tempPath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new GlideGrayTransform(context, ""))
                    .into(holder.mUserWork_iv);

        }
        // The voxel icon is set on every bind, because recycled holders may still show the state
        // of another item.
        if (userColorProperty.getOriginalFilePath().contains("voxel")) {
            holder.mVoxel_iv.setVisibility(View.VISIBLE);
        } else {
            holder.mVoxel_iv.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and replaces the old one; it captures this position's
        // item.
        holder.mUser_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iUserWorkOnClick != null) {
                    // The callback always receives operation 8 and position 0; the item identifies
                    // which work was clicked.
                    iUserWorkOnClick.onUserWorkOnClick(8, 0, userColorProperty);
                }
            }
        });

    }

    public void setUserWorkOnClick(IUserWorkOnClick iUserWorkOnClick) {
        this.iUserWorkOnClick = iUserWorkOnClick;
    }

    @Override
    public int getItemCount() {
        return userColorPropertyArrayList.size();
    }

    /**
     * View references found once per inflated row and reused through recycling.
     */
    class UserLibraryHolder extends RecyclerView.ViewHolder {
        ImageView mLoading_iv;
        ImageView mUserWork_iv;
        CardView mUser_card;
        ImageView mUser_gif_mark_iv;
        ImageView mVoxel_iv;

        public UserLibraryHolder(@NonNull View itemView) {
            super(itemView);
            mLoading_iv = itemView.findViewById(R.id.loading_iv);
            mUserWork_iv = itemView.findViewById(R.id.user_work_iv);
            mUser_card = itemView.findViewById(R.id.user_library_cv);
            mUser_gif_mark_iv = itemView.findViewById(R.id.user_gif_mark_iv);
            mVoxel_iv = itemView.findViewById(R.id.voxel_icon_iv);
        }
    }

    /**
     * Only the list reference is replaced; the adapter is not notified, so the caller has to
     * trigger a refresh itself.
     */
    public void setUserColorPropertyArrayList(ArrayList<UserColorProperty> userColorPropertyArrayList) {
        this.userColorPropertyArrayList = userColorPropertyArrayList;
    }
}
