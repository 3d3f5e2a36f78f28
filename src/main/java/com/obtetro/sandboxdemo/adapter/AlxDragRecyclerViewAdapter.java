/*
 * Feeds a RecyclerView grid of coloring templates in one of four modes picked by flags: update,
 * bonus, challenge, or a plain library of offline and online works. getItemViewType maps each
 * position to a row kind from the mode flags and the backing lists, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder dispatches on the holder class to a
 * per-kind bind method. Lists, mode flags and listeners are set through setters and read at bind
 * or click time, so they should be set before the list lays out. A header or countdown row at
 * position 0 shifts every later position by one when the lists are indexed.
 */
package com.obtetro.sandboxdemo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.App;
import com.obtetro.sandboxdemo.appInterface.IBonusClaimOnClick;
import com.obtetro.sandboxdemo.appInterface.IChallengeHeaderGetOnClick;
import com.obtetro.sandboxdemo.appInterface.IChallengeSimpleTemplateOnClick;
import com.obtetro.sandboxdemo.appInterface.ICountDownSpeedUpClickListener;
import com.obtetro.sandboxdemo.appInterface.IOnLibraryWorkOnClick;
import com.obtetro.sandboxdemo.appInterface.IRecommendSelfItemOnClick;
import com.obtetro.sandboxdemo.appInterface.IUpdateCountDownTimeListener;
import com.obtetro.sandboxdemo.appInterface.IUpdateOfflineHeaderOnClick;
import com.obtetro.sandboxdemo.bean.IUpdatePojo;
import com.obtetro.sandboxdemo.bean.PageBean;
import com.obtetro.sandboxdemo.bean.StarColoringInfoBean;
import com.obtetro.sandboxdemo.bean.UpdateBean;
import com.obtetro.sandboxdemo.bean.UserOfflineWork;
import com.obtetro.sandboxdemo.constants.DebugConstant;
import com.obtetro.sandboxdemo.constants.PixelArtConstants;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.glideConfig.GlideGrayTransform;
import com.obtetro.sandboxdemo.tools.CategoryThemeUtils;
import com.obtetro.sandboxdemo.tools.CommonUtils;
import com.obtetro.sandboxdemo.tools.CountDownTimeUtils;
import com.obtetro.sandboxdemo.tools.FileUtils;
import com.obtetro.sandboxdemo.tools.TimeCountDownUtils;
import com.obtetro.sandboxdemo.tools.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Offline works (UserOfflineWork) and online works (PageBean) are both handled as IUpdatePojo, so
 * one combined list can hold either. Clicks are forwarded to listener interfaces held in fields.
 * Each listener is null-checked at click time, so with no listener set a click does nothing.
 */
public class AlxDragRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * 用来存取线上作品
	 */
	private ArrayList<PageBean> mUserOnlineList;
	/**
	 * Offline works; bonus and challenge modes index this list directly, and getItemCount
	 * dereferences it outside update mode, so it must be non-null there.
	 */
	private ArrayList<UserOfflineWork> mUserOfflineList;
	/**
	 * In update mode this is the caller's list, set through setCurrent_UpdateBean. In every other
	 * mode initUserDetailData clears and refills it on each bind.
	 */
	private ArrayList<IUpdatePojo> mUpdateBean_Curr;
	/**
	 * Width in pixels for the challenge and bonus header cards; only the width is set, the height
	 * comes from the layout.
	 */
	private int challengeHeaderTemplateWidth;
	/**
	 * Side length in pixels of the square template cells; challenge cards use it as width and 1.4
	 * times it as height.
	 */
	private int simpleTemplateWidth;
	/**
	 * Mode flags; getItemViewType tests update, then bonus, then challenge, so if several are set
	 * the earliest in that order wins.
	 */
	private boolean isUpdate;
	private boolean isBonus;
	private boolean isChallenge;
	private GridLayoutManager mUpdateGridLayoutManager;
	/**
	 * Next update batch; in update mode a positive getUpdateCount adds a header row at position 0.
	 */
	private UpdateBean mUpdateBean_Next;
	private IChallengeHeaderGetOnClick mIChallengeHeaderGetOnClick;
	private IChallengeSimpleTemplateOnClick mIChallengeSimpleTemplateOnClick;
	private int updateHeaderWidth;
	private IOnLibraryWorkOnClick iOnLibraryWorkOnClick;
	private IRecommendSelfItemOnClick mIRecommendSelfItemOnClick;
	private IUpdateCountDownTimeListener mIUpdateCountDownTimeListener;
	/**
	 * Used as the Glide host and for string lookups and file paths when cells are bound.
	 */
	private Activity context;
	/**
	 * Main-looper handler passed to the update countdown so its ticks can touch the TextView on
	 * the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private ICountDownSpeedUpClickListener mICountDownSpeedUpClickListener;
	private boolean mIsShowUpdateSpeedUp;
	private boolean mIsShowChallengeSpeedUp;
	private boolean mIsShowTimeCountDownView;
	/**
	 * Shared by every bonus header: each bind overwrites it, and the header click handlers read it
	 * when tapped, so a click sees the value from the latest bind.
	 */
	private boolean isClickable;
	private IBonusClaimOnClick mIBonusClaimOnClick;
	private boolean isPremiums;
	/**
	 * GIF badge image copied from App once in the constructor; while null, each bind builds the
	 * badge again through CommonUtils.initGifMark.
	 */
	private byte[] gifBytes;
	/**
	 * Supplies the user's bonus paint count and the flag that decides the text of a lone bonus
	 * header.
	 */
	private StarColoringInfoBean starColoringInfoBean;


	// 拿到数据
	public AlxDragRecyclerViewAdapter(StarColoringInfoBean infoBean, int updateHeaderWidth, int simpleTemplateWidth,
	                                  int challengeHeaderTemplateWidth, int paintingCountValue,
	                                  Activity context, ArrayList<PageBean> mUserOnlineList,
	                                  ArrayList<UserOfflineWork> mUserOfflineList) {
		// paintingCountValue is not stored; the widths are kept as given and used on every bind.
		this.updateHeaderWidth = updateHeaderWidth;
		this.mUserOfflineList = mUserOfflineList;
		this.mUserOnlineList = mUserOnlineList;
		this.simpleTemplateWidth = simpleTemplateWidth;
		this.challengeHeaderTemplateWidth = challengeHeaderTemplateWidth;
		this.context = context;
		// Read only here: bytes that App loads after this adapter is built are not picked up, and
		// cells keep using the fallback.
		if(App.getInstance().getGifMarkBytes() != null) {
			gifBytes = App.getInstance().getGifMarkBytes();
		}
		starColoringInfoBean = infoBean;
	}

	public void setIRecommendSelfItemOnClick(IRecommendSelfItemOnClick recommendSelfItemOnClick) {
		mIRecommendSelfItemOnClick = recommendSelfItemOnClick;
	}

	public void setShowUpdateSpeedUp(boolean isShowUpdateSpeedUp) {
		mIsShowUpdateSpeedUp = isShowUpdateSpeedUp;
	}

	public void setShowChallengeSpeedUp(boolean isShowChallengeSpeedUp) {
		mIsShowChallengeSpeedUp = isShowChallengeSpeedUp;
	}

	/**
	 * Only the reference is replaced; nothing here notifies the RecyclerView, so the caller must
	 * trigger a refresh.
	 */
	public void setUserOnlineWorksList(ArrayList<PageBean> userOnlineList) {
		this.mUserOnlineList = userOnlineList;
	}

	public void setUserOffLineWork(ArrayList<UserOfflineWork> userOfflineList) {
		this.mUserOfflineList = userOfflineList;
	}

	/**
	 * Used as is in update mode; in other modes the next user-detail bind clears it and refills it
	 * from the offline and online lists.
	 */
	public void setCurrent_UpdateBean(ArrayList<IUpdatePojo> mUpdateBean_Curr) {
		this.mUpdateBean_Curr = mUpdateBean_Curr;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
		// Each type constant maps to one layout and one holder class. Both countdown types inflate
		// the same layout but get different holder classes, which lets onBindViewHolder start a
		// different timer for each.
		RecyclerView.ViewHolder holder;
		View view;
		if(type == PixelArtConstants.VIEW_CHALLENGE_HEADER_ONE) {// 升级播放模板
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_challenge_header_new, viewGroup,
					false);
			holder = new ChallengeHeaderNewHolder(view);
			return holder;
		} else if(type == PixelArtConstants.VIEW_SIMPLE_TEMPLATE) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_user_detail, viewGroup, false);
			holder = new UserDetailHolder(view);
			return holder;
		} else if(type == PixelArtConstants.VIEW_CHALLENGE_SIMPLE) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_challenge_simple, viewGroup,
					false);
			holder = new ChallengeSimpleHolder(view);
			return holder;
		} else if(type == PixelArtConstants.VIEW_BONUS_TITLE) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_bonus_title, viewGroup, false);
			holder = new BonusTitleHolder(view);
			return holder;
		} else if(type == PixelArtConstants.VIEW_BONUS_SIMPLE_TEMPLATE) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_bonus_simple_template, viewGroup,
					false);
			holder = new BonusSimpleHolder(view);
			return holder;
		} else if(type == PixelArtConstants.VIEW_BONUS_HEADER) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_bonus_header_new, viewGroup,
					false);
			holder = new BonusHeaderNewHolder(view);
			return holder;
		} else if(type == PixelArtConstants.VIEW_UPDATE_HEADER) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_update_header_new, viewGroup,
					false);
			holder = new UpdateHeaderNewHolder(view);
			return holder;
		} else if(type == PixelArtConstants.LIST_NATIVE_AD) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_native, viewGroup, false);
			holder = new NativeAdHolder(view);
			return holder;
		} else if(type == PixelArtConstants.VIEW_UPDATE_COUNT_DOWN) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_update_count_down_time,
					viewGroup, false);
			holder = new UpdateTimeCountDownHolder(view);
			return holder;
		} else if(type == PixelArtConstants.VIEW_CHALLENGE_COUNT_DOWN) {
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_update_count_down_time,
					viewGroup, false);
			holder = new ChallengeTimeCountDownHolder(view);
			return holder;
		}
		// getItemViewType in this class returns only constants handled above, so this line is
		// reached only when a type from elsewhere is passed in.
		throw new RuntimeException("there is no type that matches the type " +
				type + " + make sure your using types correctly");
	}

	/**
	 * Binds a square template cell for either an online PageBean or an offline work, including
	 * thumbnail, badges and click handling.
	 */
	private void initUserDetailData(UserDetailHolder holder, int position) {
		// offset is the number of rows before list index 0. In update mode it is 1 exactly when
		// getItemCount adds the header, e.g. updateCount 5 means position 1 reads index 0. In
		// other modes a shown countdown or a non-empty next update list also makes it 1.
		int offset = 0;
		if(isUpdate) {
			if(mUpdateBean_Next != null && mUpdateBean_Next.getUpdateCount() > 0) {
				offset = 1;
			}
		} else if(!mIsShowTimeCountDownView && mUpdateBean_Next != null && mUpdateBean_Next.getUpdateList().size() > 0) {
			offset = 1;
		} else if(mIsShowTimeCountDownView) {
			offset = 1;
		}
		// 设置宽度
		ViewGroup.LayoutParams userDetail_LayoutParams = holder.userDetailRl.getLayoutParams();
		// Width and height are both set to the same value, so the cell is square.
		userDetail_LayoutParams.width = userDetail_LayoutParams.height = simpleTemplateWidth;

		// Outside update mode the combined list is rebuilt on every bind: offline works first,
		// then online works. With 3 offline, 2 online and offset 0, position 4 reads online index
		// 1.
		if(!isUpdate) {
			if(mUpdateBean_Curr == null) {
				mUpdateBean_Curr = new ArrayList<IUpdatePojo>();
			}
			mUpdateBean_Curr.clear();
			if(mUserOfflineList != null) {
				mUpdateBean_Curr.addAll(mUserOfflineList);
			}
			if(mUserOnlineList != null) {
				mUpdateBean_Curr.addAll(mUserOnlineList);
			}
		}

		if(mUpdateBean_Curr != null) {
			// Index is position minus offset; when the list is null nothing is bound and the
			// recycled cell keeps its old content.
			IUpdatePojo object = mUpdateBean_Curr.get(position - offset);
			if(object instanceof PageBean) {
				PageBean pageBean = (PageBean) object;
				// Debug overlay showing the unlock order. Any TextView left as the last child of
				// the card is removed first, so a recycled cell does not stack several labels.
				if(DebugConstant.UPDATE_INSERT_NUM) {
					TextView orderTv = new TextView(context);
					int padding = Utils.dip2px(5);
					orderTv.setPadding(padding, padding, padding, padding);
					orderTv.setTextColor(Color.parseColor("#FF000000"));
					orderTv.setText(String.valueOf(pageBean.getUnLock_Order()));
					int count = holder.userDetailCv.getChildCount();
					View view = holder.userDetailCv.getChildAt(count - 1);
					if(view instanceof TextView) {
						holder.userDetailCv.removeView(view);
					}
					FrameLayout.LayoutParams orderTv_Layout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					holder.userDetailCv.addView(orderTv, orderTv_Layout);
				}
				// Self-promotion entries load a remote thumbnail with a default image on error,
				// and tapping sends their click URL instead of opening a template.
				if(pageBean.isRecommendSelfPageBean()) {
					Glide.with(context)
							.load(pageBean.getRecommendSelfThumbnailUrl())
							.skipMemoryCache(true)
							.error(pageBean.getDefaultThumbnail())
							.diskCacheStrategy(DiskCacheStrategy.RESULT)
							.into(holder.library_thumbnail_iv);
					holder.userDetailCv.setOnClickListener(v -> {
						if(mIRecommendSelfItemOnClick != null) {
							mIRecommendSelfItemOnClick.onRecommendSelfItemClick(pageBean.getRecommendSelfClickUrl());
						}
					});
				} else {
					// 是否显示gif 图标
					if(!TextUtils.isEmpty(pageBean.getGifUrl())) {
						// Badge visibility follows whether the work has a GIF URL; the same
						// visibility is passed to the click listener below.
						holder.gif_mark_iv.setVisibility(View.VISIBLE);
						if(gifBytes != null) {
							Glide.with(context).load(gifBytes).into(holder.gif_mark_iv);
						} else {
							Glide.with(context).load(CommonUtils.initGifMark(context)).into(holder.gif_mark_iv);
						}
					} else {
						holder.gif_mark_iv.setVisibility(View.GONE);
					}
					// 是否显示加载图
					Uri uri = Uri.parse(pageBean.getThumbnailUrl());

					String fileName = uri.getLastPathSegment();
					// The "finish" file is checked first, so it wins whenever both local files
					// exist.
					if(FileUtils.isFileExist(context, fileName + "finish")) {
						Glide.with(context)
								.load(context.getFilesDir().getAbsolutePath() + File.separator + fileName + "finish")
								.skipMemoryCache(true)
								.diskCacheStrategy(DiskCacheStrategy.NONE)
								.into(holder.library_thumbnail_iv);
					} else if(FileUtils.isFileExist(context, fileName)) {
						Glide.with(context).load(context.getFilesDir().getAbsolutePath() + File.separator + fileName)
								.skipMemoryCache(false)
								.diskCacheStrategy(DiskCacheStrategy.NONE)
								.dontAnimate()
								.transform(new BitmapTransformation[]{new GlideGrayTransform(context, "")})
								.into(holder.library_thumbnail_iv);
					} else {
						// The loading animation goes into its own ImageView and only when App
						// holds its bytes; this method never hides that view.
						if(App.getInstance().getLoadingBytes() != null) {
							Glide.with(context).load(App.getInstance().getLoadingBytes())
									.asGif()
									.skipMemoryCache(false)
									.diskCacheStrategy(DiskCacheStrategy.SOURCE)
									.into(holder.loading_iv);
						}
						// Remote load skips both Glide caches, and the gray transform receives the
						// file name, unlike the local-file branches, which pass an empty string.
						Glide.with(context).load(pageBean.getThumbnailUrl())
								.skipMemoryCache(true)// 禁用内存缓存
								.diskCacheStrategy(DiskCacheStrategy.NONE)// 禁用磁盘缓存
								.dontAnimate()
								.transform(new BitmapTransformation[]{new GlideGrayTransform(context, fileName)})
								.into(holder.library_thumbnail_iv);
					}
					// 线上作品不显示折扣图标
					holder.sale_mark_iv.setVisibility(View.GONE);
					// 是否展示 new 图标
					Boolean isNew = pageBean.getIsNew();
					if(!isNew) {
						holder.new_mark_iv.setVisibility(View.VISIBLE);
					} else {
						holder.new_mark_iv.setVisibility(View.GONE);
					}
					// The listener gets the work, whether getGift() equals 1, and the badge
					// visibility as bound, so it sees what the cell shows.
					holder.userDetailCv.setOnClickListener(v -> {
						if(iOnLibraryWorkOnClick != null) {
							iOnLibraryWorkOnClick.OnOnLineLibraryWorkClick(PixelArtConstants.TEMPLATE_CARD_CLICK,
									pageBean, pageBean.getGift() == 1,
									holder.gif_mark_iv.getVisibility());
						}
					});
				}
			} else if(object instanceof UserOfflineWork) {
				UserOfflineWork work = (UserOfflineWork) object;
				if(DebugConstant.UPDATE_INSERT_NUM) {
					TextView orderTv = new TextView(context);
					int padding = Utils.dip2px(5);
					orderTv.setPadding(padding, padding, padding, padding);
					orderTv.setTextColor(Color.parseColor("#FF000000"));
					orderTv.setText(String.valueOf(work.getUnLock_Order()));
					int count = holder.userDetailCv.getChildCount();
					View view = holder.userDetailCv.getChildAt(count - 1);
					if(view instanceof TextView) {
						holder.userDetailCv.removeView(view);
					}
					FrameLayout.LayoutParams orderTv_Layout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					holder.userDetailCv.addView(orderTv, orderTv_Layout);
				}
				if(work.isRecommendSelfPageBean()) {
					Glide.with(context)
							.load(work.getRecommendSelfThumbnailUrl())
							.skipMemoryCache(true)
							.error(work.getDefaultThumbnail())
							.diskCacheStrategy(DiskCacheStrategy.RESULT)
							.into(holder.library_thumbnail_iv);
					holder.userDetailCv.setOnClickListener(v -> {
						if(mIRecommendSelfItemOnClick != null) {
							mIRecommendSelfItemOnClick.onRecommendSelfItemClick(work.getRecommendSelfClickUrl());
						}
					});
				} else {
					// Offline works carry their own GIF flag instead of a URL; the badge image is
					// loaded before it is made visible.
					if(work.getIsGif()) {
						if(gifBytes != null) {
							Glide.with(context).load(gifBytes).into(holder.gif_mark_iv);
						} else {
							Glide.with(context).load(CommonUtils.initGifMark(context)).into(holder.gif_mark_iv);
						}
						holder.gif_mark_iv.setVisibility(View.VISIBLE);
					} else {
						holder.gif_mark_iv.setVisibility(View.GONE);
					}
					// Offline thumbnails come from a "finish" file in the app files dir if
					// present, else from the bundled asset under offlinework, shown gray.
					if(FileUtils.isFileExist(context, work.getFilename() + "finish")) {
						Glide.with(context)
								.load(context.getFilesDir().getAbsolutePath() + File.separator + work.getFilename() + "finish")
								.skipMemoryCache(true)
								.diskCacheStrategy(DiskCacheStrategy.NONE)
								.into(holder.library_thumbnail_iv);
					} else {
						Glide.with(context).load("file:///android_asset" +
								"/offlinework/" + work.getFilename())
								.skipMemoryCache(true)
								.diskCacheStrategy(DiskCacheStrategy.NONE)
								.bitmapTransform(new GlideGrayTransform(context, ""))
								.into(holder.library_thumbnail_iv);
					}
					// 是否展示折扣图标
					if(work.getCategory() == PixelArtConstants.PREMIUMS_MARK) {
						holder.sale_mark_iv.setVisibility(View.VISIBLE);
					} else {
						holder.sale_mark_iv.setVisibility(View.GONE);
					}
					// 是否展示 new 图标
					Boolean isNew = work.getIsNew();
					if(!isNew) {
						holder.new_mark_iv.setVisibility(View.VISIBLE);
					} else {
						holder.new_mark_iv.setVisibility(View.GONE);
					}
					// Same click payload as online works: the offline work, its gift flag and the
					// GIF badge visibility.
					holder.userDetailCv.setOnClickListener(v -> {
						if(iOnLibraryWorkOnClick != null) {
							iOnLibraryWorkOnClick.OnOnLineLibraryWorkClick(PixelArtConstants.TEMPLATE_CARD_CLICK,
									work, work.getGift() == 1,
									holder.gif_mark_iv.getVisibility());
						}
					});
				}
			}
		}
	}

	/**
	 * Binds the challenge header card, which shows the active challenge and its get button.
	 */
	private void initChallengeHeaderHolderData(final ChallengeHeaderNewHolder holder, int position) {
		ViewGroup.LayoutParams challengeTemplate_LayoutParams = holder.mChallengeHeaderRl.getLayoutParams();
		challengeTemplate_LayoutParams.width = challengeHeaderTemplateWidth;
		// When the countdown row occupies position 0, every challenge row's position is moved back
		// by one before indexing.
		if(mIsShowTimeCountDownView) {
			position = position - 1;
		}
		// Binding uses the offline list only when the online list is null, empty, or shorter than
		// or equal to position; the offline list is then indexed with that same position.
		if(mUserOnlineList == null || mUserOnlineList.size() <= 0 || position >= mUserOnlineList.size()) {
			final UserOfflineWork userOfflineWork = mUserOfflineList.get(position);
			// The work id is parsed as an int and shown in the title, so a non-numeric id throws
			// NumberFormatException.
			final int id = Integer.parseInt(userOfflineWork.getOfflineWorkId());
			// Thumbnail, title and click handlers are set only for works in the CHALLENGE_DISPLAY
			// state; for any other state the holder keeps what it showed before.
			if(context != null && userOfflineWork.getChallengeState() == PixelArtConstants.CHALLENGE_DISPLAY) {// 正在进行中的挑战
				Glide.with(context).load("file:///android_asset/offlinework/" + userOfflineWork.getFilename())
						.skipMemoryCache(true)
						.centerCrop()
						.diskCacheStrategy(DiskCacheStrategy.NONE)
						.bitmapTransform(new GlideGrayTransform(context, ""))
						.into(holder.mChallengeHeaderThumbnailIv);
				holder.mChallengeHeaderTitleTv.setText(context.getString(R.string.category_challenge) + "#" + id);
				// Tapping the thumbnail and tapping the get button send the same work and id to
				// the same listener.
				holder.mChallengeHeaderThumbnailIv.setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(mIChallengeHeaderGetOnClick != null) {
									mIChallengeHeaderGetOnClick.onChallengeHeaderGetClick(userOfflineWork, id);
								}
							}
						});
				holder.mChallengeHeaderGetRl.setOnClickListener(v -> {
					if(mIChallengeHeaderGetOnClick != null) {
						mIChallengeHeaderGetOnClick.onChallengeHeaderGetClick(userOfflineWork, id);
					}
				});
			}
		}
		// First-time users see a plain tap-to-get button; others see the watch label, with the
		// reward icon and watch hint shown.
		if(GreenDaoUtils.isFirstGetChallenge()) {// 如果是第一次获得挑战的话
			holder.mChallengeHeaderRewardIv.setVisibility(View.GONE);
			holder.mChallengeGetTv.setText(R.string.tap_to_get);
			holder.mWatchInfoTv.setVisibility(View.GONE);
		} else {// 不是第一次获得挑战
			holder.mChallengeHeaderRewardIv.setVisibility(View.VISIBLE);
			holder.mChallengeGetTv.setText(R.string.watch);
			holder.mWatchInfoTv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Binds a challenge card with title, state text and thumbnail.
	 */
	private void initChallengeSimpleHolderData(final ChallengeSimpleHolder holder, int position) {
		ViewGroup.LayoutParams cardViewLayoutParams = holder.mChallengeSimpleCv.getLayoutParams();
		ViewGroup.LayoutParams thumbnailIvLayoutParams = holder.mChallengeSimpleIv.getLayoutParams();
		// Card and thumbnail share one width, the thumbnail is square, and the card is 1.4 times
		// as tall: width 300 gives a card height of 420 after the int cast.
		thumbnailIvLayoutParams.height = thumbnailIvLayoutParams.width = cardViewLayoutParams.width = simpleTemplateWidth;
		cardViewLayoutParams.height = (int) (simpleTemplateWidth * 1.4F);
		if(mIsShowTimeCountDownView) {
			position = position - 1;
		}
		// An empty or null offline list leaves the card unbound; otherwise position, already
		// shifted past the countdown row, indexes the offline list.
		if(mUserOfflineList != null && mUserOfflineList.size() > 0) {
			final UserOfflineWork userOfflineWork = mUserOfflineList.get(position);
			final int id = Integer.parseInt(userOfflineWork.getOfflineWorkId());
			if(context != null) {
				holder.mChallengeSimpleTv.setText(context.getString(R.string.category_challenge) + "#" + id);
			}
			// A finished work shows red "complete" text whatever its challenge state. Unfinished
			// works show gray for expired and black for playable; any other state leaves the text
			// and color from the previous bind.
			if(userOfflineWork.getIsFinish()) {// 作品已经完成
				holder.mChallengeSimpleStateTv.setTextColor(Color.RED);
				if(context != null) {
					holder.mChallengeSimpleStateTv.setText(context.getString(R.string.complete));
				}
			} else {
				if(userOfflineWork.getChallengeState() == PixelArtConstants.CHALLENGE_EXPIRED) {
					holder.mChallengeSimpleStateTv.setTextColor(Color.GRAY);
					if(context != null) {
						holder.mChallengeSimpleStateTv.setText(context.getString(R.string.expired));
					}
				} else if(userOfflineWork.getChallengeState() == PixelArtConstants.CHALLENGE_CAN_PLAY) {
					holder.mChallengeSimpleStateTv.setTextColor(Color.BLACK);
					if(context != null) {
						holder.mChallengeSimpleStateTv.setText(context.getString(R.string.challenge_simple_msg));
					}
				}
			}
			// Same thumbnail rule as offline cells: a "finish" file in color if present, else the
			// bundled asset in gray.
			if(FileUtils.isFileExist(context, userOfflineWork.getFilename() + "finish")) {
				Glide.with(context)
						.load(context.getFilesDir().getAbsolutePath() + File.separator + userOfflineWork.getFilename() +
								"finish")
						.skipMemoryCache(true)
						.diskCacheStrategy(DiskCacheStrategy.NONE)
						.into(holder.mChallengeSimpleIv);
			} else {
				Glide.with(context).load("file:///android_asset" +
						"/offlinework/" + userOfflineWork.getFilename())
						.skipMemoryCache(true)
						.diskCacheStrategy(DiskCacheStrategy.NONE)
						.bitmapTransform(new GlideGrayTransform(context, "")).into(holder.mChallengeSimpleIv);
			}
			// Clicks on the whole card forward the offline work to the challenge template
			// listener.
			holder.mChallengeSimpleCv.setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(mIChallengeSimpleTemplateOnClick != null) {
								mIChallengeSimpleTemplateOnClick.onChallengeSimpleTemplateClick(userOfflineWork);
							}
						}
					});
		}
	}

	/**
	 * Bonus mode has no header offset, so the title comes straight from the category name of the
	 * entry at position.
	 */
	private void initBonusTitleHolderData(BonusTitleHolder holder, int position) {
		holder.mBonusTitleTv.setText(mUserOfflineList.get(position).getCategoryName());
	}

	/**
	 * Binds a square bonus template cell from the offline entry at position.
	 */
	private void initBonusSimpleHolderData(BonusSimpleHolder holder, final int position) {
		ViewGroup.LayoutParams layoutParams = holder.mBonusSimpleRl.getLayoutParams();
		layoutParams.height = layoutParams.width = simpleTemplateWidth;
		final UserOfflineWork userOfflineWork = mUserOfflineList.get(position);
		// The badge is shown or hidden on every bind so a recycled cell does not keep a stale
		// badge.
		if(userOfflineWork.getIsGif()) {
			holder.mBonusGifMarkIv.setVisibility(View.VISIBLE);
			if(gifBytes != null) {
				Glide.with(context).load(gifBytes).into(holder.mBonusGifMarkIv);
			} else {
				Glide.with(context).load(CommonUtils.initGifMark(context)).into(holder.mBonusGifMarkIv);
			}
		} else {
			holder.mBonusGifMarkIv.setVisibility(View.GONE);
		}
		if(FileUtils.isFileExist(context, userOfflineWork.getFilename() + "finish")) {
			Glide.with(context)
					.load(context.getFilesDir().getAbsolutePath() + File.separator + userOfflineWork.getFilename() + "finish")
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.into(holder.mBonusSimpleIv);
		} else {
			Glide.with(context).load("file:///android_asset" +
					"/offlinework/" + userOfflineWork.getFilename())
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.bitmapTransform(new GlideGrayTransform(context, "")).into(holder.mBonusSimpleIv);
		}
		// The click always passes false for the gift flag and GONE for the badge visibility,
		// whatever the badge shows.
		holder.mBonusSimpleCv.setOnClickListener(v -> {
			if(iOnLibraryWorkOnClick != null) {
				iOnLibraryWorkOnClick.OnOnLineLibraryWorkClick(PixelArtConstants.TEMPLATE_CARD_CLICK,
						userOfflineWork, false, View.GONE);
			}
		});
	}

	/**
	 * Binds the bonus header, which gates claiming on the user's paint count when more than one
	 * bonus entry exists.
	 */
	private void initBonusHeaderHolderData(final BonusHeaderNewHolder bonusHeaderHolder, int position) {
		int android_bonus_paint_count = starColoringInfoBean.getAndroid_bonus_paint_count();
		ViewGroup.LayoutParams layoutParams = bonusHeaderHolder.mBonusHeaderRl.getLayoutParams();
		layoutParams.width = challengeHeaderTemplateWidth;
		// Bonus mode indexes the offline list with the raw position; the header row is the entry
		// whose state is BONUS_DISPLAY.
		final UserOfflineWork userOfflineWork = mUserOfflineList.get(position);
		bonusHeaderHolder.mBonusHeaderBottomTv.setText(userOfflineWork.getCategoryName());
		if(context != null) {
			bonusHeaderHolder.mBonusHeaderTopTv.setText(context.getString(R.string.bounds) + "#" +
					userOfflineWork.getPackageId());
		}
		// The header image is a resource chosen from the category name, not the work's own
		// thumbnail.
		Glide.with(context)
				.load(CategoryThemeUtils.getBonusDisplayImageIdByCategoryName(userOfflineWork.getCategoryName()))
				.into(bonusHeaderHolder.mBonusHeaderThumbnailIv);
		bonusHeaderHolder.mBonusHeaderThumbnailIv.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 着色数量不够的时候，将材料数量不足的信息显示出来
						if(!isClickable) {
							bonusHeaderHolder.mBonusHeaderColorCountNotEnoughRl.setVisibility(View.VISIBLE);
							return;
						}
						if(mIBonusClaimOnClick != null) {
							// Passes whether the get button view itself is clickable, separate
							// from the adapter's isClickable flag.
							mIBonusClaimOnClick.onBonusClaimClick(userOfflineWork, bonusHeaderHolder
									.mBonusHeaderGetRl.isClickable());
						}
					}
				});
		bonusHeaderHolder.mBonusHeaderGetRl.setOnClickListener(v -> {
			// 着色数量不够的时候，将材料数量不足的信息显示出来
			if(!isClickable) {
				bonusHeaderHolder.mBonusHeaderColorCountNotEnoughRl.setVisibility(View.VISIBLE);
				return;
			}
			if(mIBonusClaimOnClick != null) {
				mIBonusClaimOnClick.onBonusClaimClick(userOfflineWork, bonusHeaderHolder.mBonusHeaderGetRl
						.isClickable());
			}
		});
		// With a single entry the header is always claimable; getAndroid_getBonus only decides
		// between the watch label with reward icon and the plain tap-to-get label.
		if(mUserOfflineList.size() == 1) {
			if(context != null) {
				if(starColoringInfoBean.getAndroid_getBonus()) {
					bonusHeaderHolder.mBonusRewardIv.setVisibility(View.VISIBLE);
					bonusHeaderHolder.mWatchInfoTv.setVisibility(View.VISIBLE);
					bonusHeaderHolder.mBonusHeaderGetTv.setText(R.string.watch);
				} else {
					bonusHeaderHolder.mBonusRewardIv.setVisibility(View.GONE);
					bonusHeaderHolder.mWatchInfoTv.setVisibility(View.GONE);
					bonusHeaderHolder.mBonusHeaderGetTv.setText(R.string.tap_to_get);
				}
				isClickable = true;
				bonusHeaderHolder.mBonusHeaderGetRl.setBackgroundResource(R.drawable.challenge_start_bg);
			}
		} else if(mUserOfflineList.size() > 1) {
			bonusHeaderHolder.mBonusRewardIv.setVisibility(View.VISIBLE);
			bonusHeaderHolder.mWatchInfoTv.setVisibility(View.VISIBLE);
			bonusHeaderHolder.mBonusHeaderGetTv.setText(R.string.watch);
			// 获取当前奖励需要的着色数量
			int paintCount = CategoryThemeUtils.getBonusDeblockingPaintCountByCategoryName(userOfflineWork
					.getCategoryName());
			int dValue = 0;
			if(context != null) {
				String msg = String.format(context.getString(R.string
						                                             .bonus_header_new_msg)
						, paintCount);
				bonusHeaderHolder.mBonusHeaderColorCountNoEnoughTv.setText(msg);
				// dValue is the shortfall: needing 10 with 4 painted gives 6 and blocks claiming;
				// 12 painted leaves 0 and allows it.
				if(android_bonus_paint_count < paintCount) {// 着色材料不足，需要提示信息
					dValue = paintCount - android_bonus_paint_count;
					isClickable = false;
				} else {
					isClickable = true;
				}
				// This second format call replaces the text set above, so the panel finally shows
				// dValue rather than the required count.
				bonusHeaderHolder.mBonusHeaderColorCountNoEnoughTv.setText(String.format(context.getString(R.string
						                                                                                           .bonus_header_new_msg), dValue));
			}
		}
	}

	/**
	 * Binds the update header card that offers the next batch of works.
	 */
	private void initUpdateHeaderHolderData(UpdateHeaderNewHolder holder, int position) {
		ViewGroup.LayoutParams updateParams = holder.mUpdateHeaderRl.getLayoutParams();
		updateParams.width = updateHeaderWidth;
		if(mUpdateGridLayoutManager == null) {
			mUpdateGridLayoutManager = new GridLayoutManager(context, 3);
		}
		// The reward flag picks between the watch label with reward icon and the plain tap-to-get
		// label.
		if(mUpdateBean_Next != null && mUpdateBean_Next.getUpdateList() != null) {
			if(mUpdateBean_Next.isReward()) {
				holder.mUpdateRewardIv.setVisibility(View.VISIBLE);
				holder.mWatchInfoTv.setVisibility(View.VISIBLE);
				holder.mUpdateHeaderGetTv.setText(R.string.watch);
			} else {
				holder.mUpdateRewardIv.setVisibility(View.GONE);
				holder.mWatchInfoTv.setVisibility(View.GONE);
				holder.mUpdateHeaderGetTv.setText(R.string.tap_to_get);
			}
			// The header thumbnail is taken from the first entry of the next update list.
			loadUpdateHeaderToThumbnailIv(mUpdateBean_Next.getUpdateList(), 0, context, holder.mUpdateHeaderThumbnailIv);
		}
		if(context != null) {
			// The count is read from mUpdateBean_Next outside the null check above, so this line
			// needs that field set.
			holder.mUpdateHeaderCountTv.setText(String.valueOf(mUpdateBean_Next.getUpdateCount()));
		}
		// The click reports the next batch and the number of works currently listed.
		holder.mUpdateHeaderGetRl.setOnClickListener(v -> {
			if(mIUpdateOfflineHeaderOnClick != null) {
				mIUpdateOfflineHeaderOnClick.onUpdateOfflineHeaderOnClick(mUpdateBean_Next, mUpdateBean_Curr.size());
			}
		});
	}

	/**
	 * Binds the daily countdown row for update mode.
	 */
	private void initUpdateTimeCountDownHolderData(final UpdateTimeCountDownHolder holder, int position) {
		if(mIsShowUpdateSpeedUp) {
			holder.mCountDownSpeedUpTextView.setVisibility(View.VISIBLE);
		} else {
			holder.mCountDownSpeedUpTextView.setVisibility(View.GONE);
		}
		// The countdown helper is a shared instance, so the running timer is destroyed before a
		// new one starts; rebinding restarts the count instead of running two timers.
		CountDownTimeUtils.getCountDownTimeViewInstance().destroy();
		CountDownTimeUtils.getCountDownTimeViewInstance()
				.countDownTime(holder.mCountDownTimeTextView, mHandler, Utils.getRemainSecondsOneDay(), () -> {
					if(mIUpdateCountDownTimeListener != null) {
						mIUpdateCountDownTimeListener.onCountDownTimeListener();
					}
				}, null);
	}

	private void initNativeAdHolder(final NativeAdHolder holder, int position) {
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Dispatch is by holder class, and each holder class is distinct, so the order of these
		// checks does not change which method runs.
		if(holder instanceof UpdateTimeCountDownHolder) {
			initUpdateTimeCountDownHolderData((UpdateTimeCountDownHolder) holder, position);
		} else if(holder instanceof ChallengeTimeCountDownHolder) {
			initChallengeCountDownHolder((ChallengeTimeCountDownHolder) holder, position);
		} else if(holder instanceof UserDetailHolder) {
			initUserDetailData((UserDetailHolder) holder, position);
		} else if(holder instanceof ChallengeHeaderNewHolder) {
			initChallengeHeaderHolderData((ChallengeHeaderNewHolder) holder, position);
		} else if(holder instanceof ChallengeSimpleHolder) {
			initChallengeSimpleHolderData((ChallengeSimpleHolder) holder, position);
		} else if(holder instanceof BonusTitleHolder) {
			initBonusTitleHolderData((BonusTitleHolder) holder, position);
		} else if(holder instanceof BonusSimpleHolder) {
			initBonusSimpleHolderData((BonusSimpleHolder) holder, position);
		} else if(holder instanceof BonusHeaderNewHolder) {
			initBonusHeaderHolderData((BonusHeaderNewHolder) holder, position);
		} else if(holder instanceof UpdateHeaderNewHolder) {
			initUpdateHeaderHolderData((UpdateHeaderNewHolder) holder, position);
		} else if(holder instanceof NativeAdHolder) {
			initNativeAdHolder((NativeAdHolder) holder, position);
		}
	}

	/**
	 * 更新挑战时间倒计时
	 */
	private void initChallengeCountDownHolder(final ChallengeTimeCountDownHolder holder, int position) {
		// Same pattern as the update countdown but driven by TimeCountDownUtils; destroying the
		// shared instance first keeps only one challenge timer ticking.
		if(mIsShowChallengeSpeedUp) {
			holder.mCountDownSpeedUpTextView.setVisibility(View.VISIBLE);
		} else {
			holder.mCountDownSpeedUpTextView.setVisibility(View.GONE);
		}
		TimeCountDownUtils.getInstance().destroy();
		// Finishing the challenge countdown calls the same listener as the update countdown.
		TimeCountDownUtils.getInstance().countDownTime(Utils.getRemainSecondsOneDay(),
				holder.mCountDownTimeTextView, new TimeCountDownUtils.ICountDownTimeListener() {
					@Override
					public void onTimeCountDownFinish() {
						if(mIUpdateCountDownTimeListener != null) {
							mIUpdateCountDownTimeListener.onCountDownTimeListener();
						}
					}
				});
	}

	/**
	 * Loads one item's thumbnail into the given ImageView: offline works from the bundled asset,
	 * online works from a local file or their remote URL, all in gray. Unlike cell binding, no
	 * "finish" file is checked. Items of any other type load nothing.
	 */
	private void loadUpdateHeaderToThumbnailIv(ArrayList<? extends Object> updateBeanList, int position,
	                                           Context context, ImageView thumbnailIv) {
		Object object = updateBeanList.get(position);
		if(object instanceof UserOfflineWork) {// 离线作品
			UserOfflineWork userOfflineWork = (UserOfflineWork) updateBeanList.get(position);
			if(userOfflineWork != null && context != null) {
				Glide.with(context).load("file:///android_asset" +
						"/offlinework/" + userOfflineWork.getFilename())
						.skipMemoryCache(true)
						.centerCrop()
						.diskCacheStrategy(DiskCacheStrategy.NONE)
						.bitmapTransform(new GlideGrayTransform(context, ""))
						.into(thumbnailIv);
			}
		} else if(object instanceof PageBean) {// 线上作品
			PageBean pageBean = (PageBean) updateBeanList.get(position);
			// 是否显示加载图
			Uri uri = Uri.parse(pageBean.getThumbnailUrl());
			// The last path segment of the thumbnail URL names the local file; when it exists the
			// remote URL is not requested.
			String fileName = uri.getLastPathSegment();
			if(FileUtils.isFileExist(context, fileName)) {
				Glide.with(context).load(context.getFilesDir().getAbsolutePath() + File.separator + fileName)
						.skipMemoryCache(false)
						.diskCacheStrategy(DiskCacheStrategy.NONE)
						.dontAnimate()
						.transform(new BitmapTransformation[]{new GlideGrayTransform(context, "")})
						.into(thumbnailIv);
			} else {
				Glide.with(context).load(pageBean.getThumbnailUrl())
						.skipMemoryCache(true)// 禁用内存缓存
						.diskCacheStrategy(DiskCacheStrategy.NONE)// 禁用磁盘缓存
						.dontAnimate()
						.centerCrop()
						.transform(new BitmapTransformation[]{new GlideGrayTransform(context, fileName)})
						.into(thumbnailIv);
			}
		}
	}

	/**
	 * The flag also drives offsets in the non-update cell binds and the extra row in
	 * challenge-mode counts and types.
	 */
	public void setShowUpdateTimeCountDownView(boolean showUpdateTimeCountDownView) {
		mIsShowTimeCountDownView = showUpdateTimeCountDownView;
	}

	private IUpdateOfflineHeaderOnClick mIUpdateOfflineHeaderOnClick;

	public void setIUpdateOfflineHeaderOnClick(IUpdateOfflineHeaderOnClick onClick) {
		mIUpdateOfflineHeaderOnClick = onClick;
	}

	public void setIChallengeHeaderGetOnClick(IChallengeHeaderGetOnClick mIChallengeHeaderGetOnClick) {
		this.mIChallengeHeaderGetOnClick = mIChallengeHeaderGetOnClick;
	}

	public void setIChallengeSimpleTemplateOnClick(IChallengeSimpleTemplateOnClick mIChallengeSimpleTemplateOnClick) {
		this.mIChallengeSimpleTemplateOnClick = mIChallengeSimpleTemplateOnClick;
	}

	public void setiOnLibraryWorkOnClick(IOnLibraryWorkOnClick iOnLibraryWorkOnClick) {
		this.iOnLibraryWorkOnClick = iOnLibraryWorkOnClick;
	}

	public IOnLibraryWorkOnClick getiOnLibraryWorkOnClick() {
		return iOnLibraryWorkOnClick;
	}

	public void setIBonusClaimOnClick(IBonusClaimOnClick iBonusClaimOnClick) {
		mIBonusClaimOnClick = iBonusClaimOnClick;
	}

	/**
	 * Must agree with getItemViewType and the bind offsets, or positions index past the lists.
	 */
	@Override
	public int getItemCount() {
		// Update mode counts the current list plus one header when the next batch has works: 9
		// works with updateCount 3 gives 10 rows, and a null list gives 0.
		if(isUpdate) {
			if(mUpdateBean_Curr == null) {
				return 0;
			} else {
				if(mUpdateBean_Next != null && mUpdateBean_Next.getUpdateCount() > 0) {
					// 列表多了一个头
					return mUpdateBean_Curr.size() + 1;
				} else {
					return mUpdateBean_Curr.size();
				}
			}
		}
		//判断什么时候需要加上头
		if(isChallenge) {
			if(mIsShowTimeCountDownView) {
				return (mUserOnlineList != null ? mUserOnlineList.size() : 0) + mUserOfflineList.size() + 1;
			}
		}
		// All other cases, including challenge mode without the countdown, count offline plus
		// online works; a null or empty online list leaves just the offline count.
		if(mUserOnlineList != null && mUserOnlineList.size() != 0) {
			return mUserOfflineList.size() + mUserOnlineList.size();
		} else {
			return mUserOfflineList.size() ;
		}
	}

	@Override
	public int getItemViewType(int position) {
		// In update mode position 0 is the header when the next batch has works; later rows are
		// native ads or square templates, indexed with the same offset as initUserDetailData.
		if(isUpdate) {
			int offset = 0;
			if(mUpdateBean_Next != null && mUpdateBean_Next.getUpdateCount() > 0) {
				offset = 1;
				// 需要加上一个头
				if(position == 0) {
					return PixelArtConstants.VIEW_UPDATE_HEADER;
				}
			}
			if(mUpdateBean_Curr.get(position - offset).isNativeAd()) {
				return PixelArtConstants.LIST_NATIVE_AD;
			}
			IUpdatePojo iUpdatePojo = mUpdateBean_Curr.get(position - offset);
			if(iUpdatePojo instanceof PageBean) {
				return PixelArtConstants.VIEW_SIMPLE_TEMPLATE;
			} else if(iUpdatePojo instanceof UserOfflineWork) {
				return PixelArtConstants.VIEW_SIMPLE_TEMPLATE;
			}
		} else if(isBonus) {
			if(mUserOfflineList.size() > 0) {
				if(mUserOfflineList.get(position).isNativeAd()) {
					return PixelArtConstants.LIST_NATIVE_AD;
				}
				if(mUserOfflineList.get(position).getBonusState() == PixelArtConstants.BONUS_DISPLAY) {
					return PixelArtConstants.VIEW_BONUS_HEADER;// BONUS Header
				} else if(mUserOfflineList.get(position).getIsTitle()) {
					return PixelArtConstants.VIEW_BONUS_TITLE;// BONUS TITLE
				} else {
					return PixelArtConstants.VIEW_BONUS_SIMPLE_TEMPLATE;// BONUS 正方形模板
				}
			}
		} else if(isChallenge) {
			// Challenge mode puts the countdown at position 0 when shown and reads the offline
			// list at position minus one after it; an ad flag wins over the challenge state.
			if(mIsShowTimeCountDownView && position == 0) {
				return PixelArtConstants.VIEW_CHALLENGE_COUNT_DOWN;
			}
			if(mUserOfflineList.size() > 0) {
				if(mIsShowTimeCountDownView) {
					if(position == 0) {
						return PixelArtConstants.VIEW_CHALLENGE_COUNT_DOWN;
					} else {
						if(mUserOfflineList.get(position-1).isNativeAd()) {
							return PixelArtConstants.LIST_NATIVE_AD;
						}
						if(mUserOfflineList.get(position-1).getChallengeState() == PixelArtConstants.CHALLENGE_DISPLAY) {// 升级挑战模板Holder
							return PixelArtConstants.VIEW_CHALLENGE_HEADER_ONE;
						} else {
							return PixelArtConstants.VIEW_CHALLENGE_SIMPLE;
						}
					}
				} else {
					if(mUserOfflineList.get(position).isNativeAd()) {
						return PixelArtConstants.LIST_NATIVE_AD;
					}
					if(mUserOfflineList.get(position).getChallengeState() == PixelArtConstants.CHALLENGE_DISPLAY) {// 升级挑战模板Holder
						return PixelArtConstants.VIEW_CHALLENGE_HEADER_ONE;
					} else {
						return PixelArtConstants.VIEW_CHALLENGE_SIMPLE;
					}
				}
			}
		} else {
			if(mUserOnlineList == null || mUserOnlineList.size() == 0) {
				return PixelArtConstants.VIEW_SIMPLE_TEMPLATE;
			} else {
				return PixelArtConstants.VIEW_SIMPLE_TEMPLATE;
			}
		}
		// Reached for empty bonus or challenge lists and for update items that are neither
		// PageBean nor UserOfflineWork.
		return PixelArtConstants.VIEW_SIMPLE_TEMPLATE;
	}

	/**
	 * Reports the value left by the latest bonus header bind.
	 */
	public boolean isBonusClickable() {
		return isClickable;
	}

	public void setPremiums(boolean premiums) {
		isPremiums = premiums;
	}

	public void setChallenge(boolean challenge) {
		isChallenge = challenge;
	}

	public void setUpdate(boolean update) {
		isUpdate = update;
	}

	public void setBonus(boolean bonus) {
		isBonus = bonus;
	}

	public void setNext_UpdateBean(UpdateBean updateBean_Next) {
		mUpdateBean_Next = updateBean_Next;
	}

	public void setICountDownSpeedUpClickListener(ICountDownSpeedUpClickListener countDownSpeedUpClickListener) {
		mICountDownSpeedUpClickListener = countDownSpeedUpClickListener;
	}

	public void setIUpdateCountDownTimeListener(IUpdateCountDownTimeListener updateCountDownTimeListener) {
		mIUpdateCountDownTimeListener = updateCountDownTimeListener;
	}

	/**
	 * Holds the views of the square template cell, looked up once when the holder is created.
	 */
	private class UserDetailHolder extends RecyclerView.ViewHolder {
		ImageView library_thumbnail_iv;
		ImageView sale_mark_iv;
		ImageView new_mark_iv;
		ImageView gif_mark_iv;
		CardView userDetailCv;
		ImageView loading_iv;
		RelativeLayout userDetailRl;

		private UserDetailHolder(@NonNull View itemView) {
			super(itemView);
			library_thumbnail_iv = itemView.findViewById(R.id.library_thumbnail_iv);
			new_mark_iv = itemView.findViewById(R.id.new_mark_iv);
			sale_mark_iv = itemView.findViewById(R.id.sale_mark_iv);
			userDetailCv = itemView.findViewById(R.id.library_cv);
			gif_mark_iv = itemView.findViewById(R.id.gif_mark);
			loading_iv = itemView.findViewById(R.id.loading_iv);
			// The layout params of this root view are the ones resized to simpleTemplateWidth on
			// each bind.
			userDetailRl = itemView.findViewById(R.id.user_detail_rl);
		}
	}

	@Deprecated
	private class UpdateHeaderHolder extends RecyclerView.ViewHolder {
		CardView mUpdateHeaderCv;
		TextView mUpdateHeaderTitleTv;
		RecyclerView mUpdateHeaderDetailRv;
		TextView mUpdateHeaderGetTv;
		ImageView mUpdateRewardIv;
		RelativeLayout mUpdateHeaderGetRl;
		RelativeLayout mUpdateHeaderRl;

		public UpdateHeaderHolder(View itemView) {
			super(itemView);
			mUpdateHeaderCv = itemView.findViewById(R.id.update_header_cv);
			mUpdateHeaderTitleTv = itemView.findViewById(R.id.update_header_title_tv);
			mUpdateHeaderDetailRv = itemView.findViewById(R.id.update_header_detail_list_view);
			mUpdateHeaderGetTv = itemView.findViewById(R.id.update_header_get_tv);
			mUpdateHeaderRl = itemView.findViewById(R.id.update_header_rl);
			mUpdateRewardIv = itemView.findViewById(R.id.update_reward_img);
			mUpdateHeaderGetRl = itemView.findViewById(R.id.update_header_get_rl);
		}
	}

	/**
	 * Views of the update header card; its root layout is resized to updateHeaderWidth on each
	 * bind.
	 */
	private class UpdateHeaderNewHolder extends RecyclerView.ViewHolder {
		private ImageView mUpdateHeaderThumbnailIv;
		private TextView mUpdateHeaderCountTv;
		private RelativeLayout mUpdateHeaderGetRl;
		private RelativeLayout mUpdateHeaderRl;
		private ImageView mUpdateRewardIv;
		TextView mUpdateHeaderGetTv;
		TextView mWatchInfoTv;

		public UpdateHeaderNewHolder(View itemView) {
			super(itemView);
			mUpdateHeaderThumbnailIv = itemView.findViewById(R.id.update_header_thumbnail_iv);
			mUpdateHeaderCountTv = itemView.findViewById(R.id.update_header_count);
			mUpdateHeaderGetRl = itemView.findViewById(R.id.update_header_get_rl);
			mUpdateHeaderRl = itemView.findViewById(R.id.update_header_rl);
			mUpdateRewardIv = itemView.findViewById(R.id.update_reward_img);
			mUpdateHeaderGetTv = itemView.findViewById(R.id.update_header_get_tv);
			mWatchInfoTv = itemView.findViewById(R.id.update_header_watch_a_video_to_get);
		}
	}

	@Deprecated
	private class BonusHeaderHolder extends RecyclerView.ViewHolder {
		RelativeLayout mBonusHeaderRl;
		CardView mBonusHeaderCv;
		ImageView mBonusHeaderThumbnailIv;
		ImageView mBonusHeaderIconIv;
		TextView mBonusHeaderMarkTitleTv;
		TextView mBonusHeaderMarkMsgTv;
		TextView mBonusHeaderIntroduceMsgTv;
		TextView mBonusHeaderGetTv;
		ImageView mBonusRewardIv;
		RelativeLayout mBonusHeaderGetRl;

		public BonusHeaderHolder(View itemView) {
			super(itemView);
			mBonusHeaderRl = (RelativeLayout) itemView.findViewById(R.id.bonus_header_rl);
			mBonusHeaderCv = itemView.findViewById(R.id.bonus_header_cv);
			mBonusHeaderThumbnailIv = itemView.findViewById(R.id.bonus_header_iv);
			mBonusHeaderIconIv = itemView.findViewById(R.id.bonus_header_icon_iv);
			mBonusHeaderMarkTitleTv = itemView.findViewById(R.id.bonus_header_mark_title_tv);
			mBonusHeaderMarkMsgTv = itemView.findViewById(R.id.bonus_header_mark_msg_tv);
			mBonusHeaderIntroduceMsgTv = itemView.findViewById(R.id.bonus_header_introduce_msg_tv);
			mBonusHeaderGetTv = itemView.findViewById(R.id.bonus_header_get_tv);
			mBonusRewardIv = itemView.findViewById(R.id.bonus_reward_img);
			mBonusHeaderGetRl = itemView.findViewById(R.id.bonus_header_get_rl);
		}
	}

	/**
	 * Views of the bonus header card, including the panel that appears when the paint count is too
	 * low.
	 */
	private class BonusHeaderNewHolder extends RecyclerView.ViewHolder {
		ImageView mBonusHeaderThumbnailIv;
		TextView mBonusHeaderTopTv;
		TextView mBonusHeaderBottomTv;
		RelativeLayout mBonusHeaderRl;
		RelativeLayout mBonusHeaderGetRl;
		RelativeLayout mBonusHeaderColorCountNotEnoughRl;
		ImageView mBonusRewardIv;
		TextView mBonusHeaderGetTv;
		TextView mBonusHeaderColorCountNoEnoughTv;
		TextView mWatchInfoTv;

		public BonusHeaderNewHolder(View itemView) {
			super(itemView);
			mBonusHeaderThumbnailIv = itemView.findViewById(R.id.bonus_header_iv);
			mBonusHeaderTopTv = itemView.findViewById(R.id.bonus_header_top_tv);
			mBonusHeaderBottomTv = itemView.findViewById(R.id.bonus_header_bottom_tv);
			mBonusHeaderRl = itemView.findViewById(R.id.bonus_header_rl);
			mBonusHeaderGetRl = itemView.findViewById(R.id.bonus_header_get_rl);
			mBonusHeaderColorCountNotEnoughRl = itemView.findViewById(R.id.coloring_count_not_enough_rl);
			mBonusRewardIv = itemView.findViewById(R.id.bonus_reward_img);
			mBonusHeaderGetTv = itemView.findViewById(R.id.bonus_header_get_tv);
			mBonusHeaderColorCountNoEnoughTv = itemView.findViewById(R.id.coloring_count_not_enough_tv);
			mWatchInfoTv = itemView.findViewById(R.id.update_header_watch_a_video_to_get);
		}
	}

	private class BonusTitleHolder extends RecyclerView.ViewHolder {
		TextView mBonusTitleTv;

		public BonusTitleHolder(View itemView) {
			super(itemView);
			mBonusTitleTv = itemView.findViewById(R.id.bonus_title_tv);
		}
	}

	private class BonusSimpleHolder extends RecyclerView.ViewHolder {
		RelativeLayout mBonusSimpleRl;
		CardView mBonusSimpleCv;
		ImageView mBonusSimpleIv;
		ImageView mBonusLoadingIv;
		ImageView mBonusGifMarkIv;

		/**
		 * loadingIv  loading图
		 * bonusSimpleCv cardView
		 * bonusSimpleIv 缩略图
		 * bonusGifMarkIv gif 标记图
		 * bonusSimpleRl 整个item 的相对布局
		 */
		public BonusSimpleHolder(View itemView) {
			super(itemView);
			mBonusLoadingIv = itemView.findViewById(R.id.bonus_loading_iv);
			mBonusSimpleCv = itemView.findViewById(R.id.bonus_cv);
			mBonusSimpleIv = itemView.findViewById(R.id.bonus_thumbnail_iv);
			mBonusSimpleRl = itemView.findViewById(R.id.bonus_rl);
			mBonusGifMarkIv = itemView.findViewById(R.id.bonus_gif_mark);
		}
	}

	/**
	 * Views of the challenge header card; its root layout is resized to
	 * challengeHeaderTemplateWidth on each bind.
	 */
	private class ChallengeHeaderNewHolder extends RecyclerView.ViewHolder {
		ImageView mChallengeHeaderThumbnailIv;
		TextView mChallengeHeaderTitleTv;
		RelativeLayout mChallengeHeaderRl;
		RelativeLayout mChallengeHeaderGetRl;
		ImageView mChallengeHeaderRewardIv;
		TextView mChallengeGetTv;
		TextView mWatchInfoTv;

		public ChallengeHeaderNewHolder(View itemView) {
			super(itemView);
			mChallengeHeaderThumbnailIv = itemView.findViewById(R.id.challenge_display_template_iv);
			mChallengeHeaderTitleTv = itemView.findViewById(R.id.challenge_display_title_tv);
			mChallengeHeaderRl = itemView.findViewById(R.id.challenge_header_rl);
			mChallengeHeaderGetRl = itemView.findViewById(R.id.challenge_get_rl);
			mChallengeHeaderRewardIv = itemView.findViewById(R.id.challenge_reward_img);
			mChallengeGetTv = itemView.findViewById(R.id.challenge_get_tv);
			mWatchInfoTv = itemView.findViewById(R.id.update_header_watch_a_video_to_get);
		}
	}

	private class ChallengeSimpleHolder extends RecyclerView.ViewHolder {
		ImageView mChallengeSimpleIv;
		TextView mChallengeSimpleTv;
		CardView mChallengeSimpleCv;
		TextView mChallengeSimpleStateTv;

		public ChallengeSimpleHolder(View itemView) {
			super(itemView);
			mChallengeSimpleIv = itemView.findViewById(R.id.challenge_simple_template_iv);
			mChallengeSimpleTv = itemView.findViewById(R.id.challenge_simple_title_tv);
			mChallengeSimpleCv = itemView.findViewById(R.id.challenge_simple_cv);
			mChallengeSimpleStateTv = itemView.findViewById(R.id.challenge_simple_state_tv);
		}
	}

	/**
	 * The speed-up listener is attached once at creation but reads the adapter field on each tap,
	 * so a listener set later still takes effect.
	 */
	private class UpdateTimeCountDownHolder extends RecyclerView.ViewHolder {
		private TextView mCountDownTimeTextView;
		private TextView mCountDownSpeedUpTextView;

		public UpdateTimeCountDownHolder(@NonNull View itemView) {
			super(itemView);
			mCountDownTimeTextView = itemView.findViewById(R.id.update_count_down_view);
			mCountDownSpeedUpTextView = itemView.findViewById(R.id.count_down_speed_up_tv);
			mCountDownSpeedUpTextView.setOnClickListener(v -> {
				if(mICountDownSpeedUpClickListener != null) {
					mICountDownSpeedUpClickListener.onCountDownSpeedUpClick();
				}
			});
		}
	}

	/**
	 * Same views and speed-up wiring as the update countdown holder; only the class differs, which
	 * steers binding to the challenge timer.
	 */
	private class ChallengeTimeCountDownHolder extends RecyclerView.ViewHolder {
		private TextView mCountDownTimeTextView;
		private TextView mCountDownSpeedUpTextView;

		public ChallengeTimeCountDownHolder(@NonNull View itemView) {
			super(itemView);
			mCountDownTimeTextView = itemView.findViewById(R.id.update_count_down_view);
			mCountDownSpeedUpTextView = itemView.findViewById(R.id.count_down_speed_up_tv);
			mCountDownSpeedUpTextView.setOnClickListener(v -> {
				if(mICountDownSpeedUpClickListener != null) {
					mICountDownSpeedUpClickListener.onCountDownSpeedUpClick();
				}
			});
		}
	}

	private class NativeAdHolder extends RecyclerView.ViewHolder {
		RelativeLayout mRelativeLayout;

		public NativeAdHolder(View view) {
			super(view);
			mRelativeLayout = (RelativeLayout) view.findViewById(R.id.adapter_native_container);
		}
	}
}
