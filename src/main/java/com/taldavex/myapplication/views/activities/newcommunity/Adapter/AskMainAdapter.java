/*
 * Feeds a ListView with a community feed that mixes three kinds of rows: forum posts (BbsMsgBean,
 * shown as text only or with a picture), advert banners (AdvertMsgList, shown as a cycling slider)
 * and events (Events, shown as an image card with an unread tag). getItemViewType picks a row kind
 * from the item's class and picture count. getView then inflates or recycles the matching layout
 * through a per-kind view holder stored in the view's tag, and binds data and click handlers. The
 * constructor's mode decides whether post rows offer delete or un-collect buttons, which ask the
 * host to act by broadcast. Opening an event marks it read, lowers the application's unread
 * counter, saves the read state on a background thread and records a tracking event before
 * starting the next screen.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialImageUnit;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.grobas.view.PolygonImageView;
import com.taldavex.myapplication.interfaces.AlertDialogDoubleInterface;
import com.taldavex.myapplication.models.bean.Events;
import com.taldavex.myapplication.models.bean.newCommunityBean.AdvertMsgList;
import com.taldavex.myapplication.models.bean.newCommunityBean.BbsMsgBean;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.utils.AlertDialogUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.utils.ZxDao;
import com.taldavex.myapplication.views.activities.appuser.LoginActivity;
import com.taldavex.myapplication.views.activities.center.ActiveDetailActivity;
import com.taldavex.myapplication.views.activities.community.Adapter.AskPhotoAdapter;
import com.taldavex.myapplication.views.activities.community.newGuanJieActivity;
import com.taldavex.myapplication.views.activities.newcommunity.NewCommunityDetailActivity;
import com.taldavex.myapplication.views.activities.wealth.WealthUtil;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.taldavex.myapplication.views.view.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.wangyal.view.CustomAnimation;
import com.lanmevel.uamodule.bean.UADataEvents;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.List;

public class AskMainAdapter extends BaseAdapter {

    /**
     * Assigned afresh from the context each time getView has to inflate a new row.
     */
    private LayoutInflater inflater;
    private LinearLayout headerLayout = null;

    /**
     * The ListView keeps a separate recycle pool for each view type, so this count must exceed the
     * largest value getItemViewType returns (4). A recycled view handed to getView then always
     * carries the holder class for its own type.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    ViewHolderActivity activityHolder = null;

    /**
     * Holder for the post fields that the text, one-picture and grid layouts share; findTextViews
     * fills it. Fields whose id is absent from the inflated layout stay null.
     */
    private class ViewHolderText {
        public TextView title;
        public TextView description;
        public TextView viewCount;
        public TextView replyCount;
        public TextView praiseCount;
        public TextView nickname;
        public TextView sendTime;
        public TextView deleteNote;
        public TextView deleteCollect;
        public ImageView hotIcon;
        public ImageView essenceIcon;
        public ImageView voteIcon;
        public PolygonImageView userHead;
        public LinearLayout textLayout;
    }

    /**
     * Adds the cover image, the picture-count label and the clickable container used by
     * one-picture rows.
     */
    private class ViewHolderPicture extends ViewHolderText {
        private ImageView photo;
        private TextView picCount;
        private LinearLayout pictureLayout;
    }

    /**
     * The banner row only needs its slider; the page indicator is looked up from the row view on
     * each bind.
     */
    private class ViewHolderAdvert {
        private SliderLayout slider;
    }

    /**
     * Adds the picture grid and its clickable container.
     */
    private class ViewHolderPictures extends ViewHolderText {
        private NoScrollGridView gridView;
        private LinearLayout gridLayout;
    }

    /**
     * Holder for an event card: its image, title text, unread tag and clickable container.
     */
    private class ViewHolderActivity {
        private RoundedImageView eventImage;
        private TextView countText;
        private ImageView tagIcon;
        private LinearLayout itemLayout;
    }

    /**
     * The list may mix AdvertMsgList, Events and BbsMsgBean objects. Any other element type fails
     * the BbsMsgBean cast in getItemViewType.
     */
    Context context;
    List<?> items;

    /**
     * 1 shows the delete-post button on post rows and 2 shows the un-collect button; any other
     * value shows the send time instead.
     */
    private int mode;
    private ZXApplication app;
    /**
     * May be null. It is hidden once the application's unread event count drops to zero or below.
     */
    private View badgeView;

    public AskMainAdapter(Context context, int mode, ZXApplication app, View badgeView) {
        super();
        this.context = context;
        this.app = app;
        this.mode = mode;
        this.badgeView = badgeView;
    }

    /**
     * Replaces the list by reference rather than copying it, and redraws the rows. Later changes
     * to the same list object only appear after another notify.
     */
    public void setItems(List<?> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Same as setItems.
     */
    public void setData(List<?> items) {
        setItems(items);
    }

    /** Marks the event with this id read (the broadcast "com.read.allactivity" names it). */
    public void markRead(String eventId) {
        // A null list is walked as an empty one, so the call just redraws. eventId must not be
        // null, because equals is called on it.
        for (Object item : items != null ? items : new ArrayList<>()) {
            if (item instanceof Events && eventId.equals(((Events) item).getId())) {
                ((Events) item).setRead(true);
            }
        }
        notifyDataSetChanged();
    }

    /** Marks every event in the list read. */
    public void markAllRead() {
        // Unlike openEvent, this changes neither the application's unread counter nor the badge,
        // and saves nothing.
        for (Object item : items != null ? items : new ArrayList<>()) {
            if (item instanceof Events) {
                ((Events) item).setRead(true);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as an empty feed.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when items are inserted or removed.
        return items != null ? position : 0;
    }


    /**
     * The choice depends on the item's class: an AdvertMsgList gives 3 and an Events gives 4.
     * Anything else is treated as a BbsMsgBean, giving 0 when it has no pictures and 1 when it has
     * at least one. A post with three pictures is therefore type 1 and shows only its first
     * picture. The picture list must not be null.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof AdvertMsgList) {
            return 3;
        } else if (items.get(position) != null && items
                .get(position) instanceof Events) {
            return 4;
        } else return (((BbsMsgBean) items.get(position)).getPictureList().size() == 0) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        android.view.Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Banner height is two fifteenths of the screen height, in integer steps. For a 1920-pixel
        // display: 1920 / 15 = 128, times 2 = 256 pixels.
        int vHeight = display.getHeight() / 15 * 2;
        View view = convertView;
        int type = getItemViewType(position);
        ViewHolderText holder1 = null;
        ViewHolderPicture holder2 = null;
        ViewHolderPictures holder3 = null;
        ViewHolderAdvert holder4 = null;
        ViewHolderActivity holder5 = null;
        // A null convertView means no recycled row is available, so the layout for this type is
        // inflated and its holder is created and stored in the tag. Otherwise the holder is read
        // back from the tag, and its class matches because views are pooled per type.
        if (view == null) {
            inflater = LayoutInflater.from(context);
            switch (type) {
                case 0:
                    view = inflater.inflate(R.layout.view_bbs_msg_item_text, parent, false);
                    holder1 = new ViewHolderText();
                    holder1.textLayout = view.findViewById(R.id.ll_bbs_item_text);
                    findTextViews(holder1, view);
                    view.setTag(holder1);
                    break;
                case 1:
                    view = inflater.inflate(R.layout.view_bbs_item_onepicture, parent, false);
                    holder2 = new ViewHolderPicture();
                    holder2.photo = (ImageView) view.findViewById(R.id.img_one_photo);
                    holder2.picCount = (TextView) view.findViewById(R.id.text_picnum);
                    holder2.pictureLayout = view.findViewById(R.id.ll_bbs_item_one_picture);
                    findTextViews(holder2, view);
                    view.setTag(holder2);
                    break;
                case 2:
                    view = inflater.inflate(R.layout.view_bbs_item_grid, parent, false);
                    holder3 = new ViewHolderPictures();
                    holder3.gridView = view.findViewById(R.id.gv_images);
                    holder3.gridLayout = view.findViewById(R.id.ll_bbs_item_grid);
                    // The listener returns false for touches outside any grid cell.
                    holder3.gridView
                            .setOnTouchInvalidPositionListener(new NoScrollGridView.OnTouchInvalidPositionListener() {

                                @Override
                                public boolean onTouchInvalidPosition(int motionEvent) {
                                    return false;
                                }
                            });
                    findTextViews(holder3, view);
                    view.setTag(holder3);
                    break;
                case 3:
                    view = inflater.inflate(R.layout.ask_sub_banner, parent, false);
                    holder4 = new ViewHolderAdvert();
                    holder4.slider = view.findViewById(R.id.slider_layout);
                    // The cast requires the slider's parent in the banner layout to be a
                    // RelativeLayout. The height is fixed once, when the row is inflated.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder4.slider.getLayoutParams();
                    layoutParams.height = vHeight;
                    holder4.slider.setLayoutParams(layoutParams);
                    view.setTag(holder4);
                    break;
                case 4:
                    view = inflater.inflate(R.layout.new_active_item, parent, false);
                    holder5 = new ViewHolderActivity();
                    holder5.countText = view.findViewById(R.id.tv_active_count);
                    holder5.tagIcon = view.findViewById(R.id.img_active_tag);
                    holder5.eventImage = view.findViewById(R.id.img_event);
                    holder5.itemLayout = view.findViewById(R.id.activity_item_ll);
                    final ViewHolderActivity holder = holder5;
                    // The image width is only known after layout, so the height is set in a
                    // one-shot global-layout listener. It keeps a 27:10 ratio in integer steps: a
                    // 1080-pixel width gives 1080 / 27 = 40, times 10 = 400; a 1000-pixel width
                    // gives 37 × 10 = 370.
                    holder5.eventImage.getViewTreeObserver()
                            .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                                @Override
                                public void onGlobalLayout() {
                                    int width = holder.eventImage.getMeasuredWidth();
                                    Log.v("width---", "" + width);
                                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.eventImage.getLayoutParams();
                                    layoutParams.width = width;
                                    int height = width / 27 * 10;
                                    Log.v("height---", "" + height);
                                    layoutParams.height = height;
                                    holder.eventImage.setLayoutParams(layoutParams);
                                    // Removing the listener after the first pass stops it from
                                    // resizing the image again on every later layout. The older
                                    // removal method is used below API 16, where the newer one
                                    // does not exist.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        holder.eventImage.getViewTreeObserver()
                                                .removeOnGlobalLayoutListener(this);
                                    } else {
                                        holder.eventImage.getViewTreeObserver()
                                                .removeGlobalOnLayoutListener(this);
                                    }
                                }
                            });
                    view.setTag(holder5);
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    holder1 = (ViewHolderText) view.getTag();
                    break;
                case 1:
                    holder2 = (ViewHolderPicture) view.getTag();
                    break;
                case 2:
                    holder3 = (ViewHolderPictures) view.getTag();
                    break;
                case 3:
                    holder4 = (ViewHolderAdvert) view.getTag();
                    break;
                case 4:
                    holder5 = (ViewHolderActivity) view.getTag();
                    break;
            }
        }
        // The binding step runs for new and recycled rows alike, so every field, visibility and
        // listener is set again, overwriting what the previous item left behind.
        switch (type) {
            case 0:
                final BbsMsgBean beanWithoutPic = (BbsMsgBean) items.get(position);
                bindBbsItem(holder1, beanWithoutPic, position);
                // Only the text layout is looked up for this container; when the id is missing,
                // the row gets no click handler.
                if (holder1.textLayout != null)
                    holder1.textLayout.setOnClickListener(new setBbsItemClick(beanWithoutPic.getId(),
                            beanWithoutPic.getContentType(), beanWithoutPic.getTitle(), beanWithoutPic.getLinkUrl()));
                break;
            case 1:
                final BbsMsgBean beanPOnePic = (BbsMsgBean) items.get(position);
                bindBbsItem(holder2, beanPOnePic, position);
                // Only the first picture is loaded. The count label appears only when there are
                // two or more pictures, e.g. a post with 4 pictures shows "4" followed by the
                // suffix.
                GlideUtils.loadImageAsBitmap(context, beanPOnePic.getPictureList().get(0),
                        holder2.photo);
                if (beanPOnePic.getPictureList().size() <= 1) {
                    holder2.picCount.setVisibility(View.GONE);
                } else {
                    holder2.picCount.setVisibility(View.VISIBLE);
                    holder2.picCount.setText(beanPOnePic.getPictureList().size() + "图");
                }
                holder2.pictureLayout.setOnClickListener(new setBbsItemClick(beanPOnePic.getId(), beanPOnePic.getContentType(),
                        beanPOnePic.getTitle(), beanPOnePic.getLinkUrl()));
                break;
            case 2:
                final BbsMsgBean beanPPic = (BbsMsgBean) items.get(position);
                // A new grid adapter is created on every bind, so a recycled grid never shows the
                // previous post's pictures.
                AskPhotoAdapter cu = new AskPhotoAdapter(context, beanPPic.getPictureList());
                holder3.gridView.setAdapter(cu);
                bindBbsItem(holder3, beanPPic, position);
                holder3.gridLayout.setOnClickListener(new setBbsItemClick(beanPPic.getId(), beanPPic.getContentType(),
                        beanPPic.getTitle(), beanPPic.getLinkUrl()));
                break;
            case 3:
                holder4.slider.setVisibility(View.VISIBLE);
                final AdvertMsgList advertMsg = ((AdvertMsgList) items.get(position));
                // Clearing the slides first keeps a recycled banner from building up slides from
                // earlier binds.
                holder4.slider.removeAllSliders();
                for (int i = 0; i < advertMsg.getMsgList().size(); i++) {
                    final ProductMsgDetail product = advertMsg.getMsgList().get(i);
                    // The loop index is copied to a final variable so the click listener can use
                    // it in the tracking string.
                    final int index = i;
                    TextSliderView textSliderView = new TextSliderView(context);
                    textSliderView.description(product.getName()).setScaleType(BaseSliderView.ScaleType.Fit)
                            .image(product.getLogo()).setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            // A click sends the slide's id and position to the tracking service
                            // and the analytics SDK, then opens the product's detail screen.
                            UACountUtil
                                    .trackEvent("1040120000000+" + advertMsg.getMsgList().get(index).getId() + "+" + index, "12",
                                            "页中广告", context);
                            UACountUtil.trackButtonClick(ConstantUA.communityAdsUa, context);
                            MobclickAgent.onEvent(context, ConstantUA.communityAdsUa);
                            WealthUtil.openProductDetail(context, product);
                        }
                    });
                    holder4.slider.addSlider(textSliderView);
                }
                holder4.slider.setPresetTransformer(SliderLayout.Transformer.Default);
                holder4.slider.setCustomIndicator((PagerIndicator) view.findViewById(R.id.custom_indicator));
                holder4.slider.setCustomAnimation(new CustomAnimation());
                // The slider cycles with a 3000 value as its duration, which the slider library
                // treats as milliseconds.
                holder4.slider.setDuration(3000);
                break;
            case 4:
                final Events events = (Events) items.get(position);
                holder5.countText.setText(events.getTitle());
                GlideUtils.loadImageWithPlaceholder(context, events.getImg(),
                        holder5.eventImage);
                Log.e("AskMainAdapter", "events.isRead()-----" + events.isRead());
                // The tag is shown only while the event is unread, so it disappears after
                // openEvent or markRead sets the flag and the list is redrawn.
                if (events.isRead()) {
                    holder5.tagIcon.setVisibility(View.GONE);
                } else {
                    holder5.tagIcon.setVisibility(View.VISIBLE);
                }
                holder5.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openEvent(events);
                    }
                });
                break;
        }
        return view;
    }

    /**
     * A logged-out user (no stored account) is only sent to the login screen, and the event stays
     * unread. A logged-in user has an unread event marked read first, then a tracking record is
     * sent, and finally the event opens.
     */
    private void openEvent(final Events events) {
        if (Utility.getAccount(context) != null) {
            if (items != null && !events.isRead()) {
                int size = items.size();
                // Matches by equals and stops after the first match, so the counter drops by one
                // even when duplicates are present.
                for (int j = 0; j < size; j++) {
                    Object item = items.get(j);
                    if (item instanceof Events && item.equals(events)) {
                        Events temp = (Events) item;
                        temp.setRead(true);
                        notifyDataSetChanged();
                        // Reads the application-wide unread counter and writes it back one lower.
                        // Once it reaches zero or below, the badge is hidden and the application's
                        // unread flag is cleared.
                        int count = app.getAskFireActivityNotReadCount();
                        app.setAskFireActivityNotReadCount(count - 1);
                        if (app.getAskFireActivityNotReadCount() <= 0 && badgeView != null) {
                            badgeView.setVisibility(View.GONE);
                            app.setHasNotReadCound(0);
                        }
                        // The read mark is saved for the current user on a separate thread, so the
                        // database write does not block the click handler.
                        new Thread() {
                            @Override
                            public void run() {
                                ZxDao
                                        .getInstance(context)
                                        .saveEvent(Utility.getAccount(context).getUserId(),
                                                events.getId());
                            }
                        }.start();
                        break;
                    }
                }

            }
            //用户行为收集代码，活动
            reportEvent("1060200000000" + events.getId(), "活动");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // A content type of 1 opens the native detail screen with title, start time and brief.
            // Any other value opens the event link in the web view, tagged with this adapter's
            // name.
            if (events.getContentType() != 1) {
                intent.setClass(context, WebViewActivity.class);
                bundle.putString("url", events.getLink());
                bundle.putString("title", events.getTitle());
                bundle.putString("tag", "AskMainAdapter");
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                intent.setClass(context, ActiveDetailActivity.class);
                bundle.putString("title", events.getTitle());
                bundle.putString("starttime", events.getStartTime());
                bundle.putString("brief", events.getBrief());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Fills the fields shared by every post row. The title is built as one span: an icon is placed
     * before the title text for each flag that is set, always in the order hot, essence, vote, and
     * each icon is followed by a space. A post marked both hot and vote reads "[hot] [vote]
     * title".
     */
    private void bindBbsItem(ViewHolderText holder, BbsMsgBean bbsDetail, final int position) {
        SimplifySpanBuild mSimplifySpanBuild_bbs = new SimplifySpanBuild();
        holder.nickname.setText(bbsDetail.getNickname());
        holder.sendTime.setText(bbsDetail.getSendTimeStr());
        holder.viewCount.setText(bbsDetail.getViewCount() + "");
        holder.replyCount.setText(bbsDetail.getReplyCount() + "");
        holder.praiseCount.setText(bbsDetail.getPraiseCount() + "");
        // Posts of content type "webView" show their description; every other type shows the raw
        // content.
        if ("webView".equals(bbsDetail.getContentType())) {
            holder.description.setText(bbsDetail.getDescription());
        } else {
            holder.description.setText(bbsDetail.getContent());
        }
        // In modes 1 and 2 the row shows an action button in place of the send time. After
        // confirmation, the button only broadcasts the post id and row position, both as strings,
        // and whoever receives the broadcast does the deletion.
        if (mode == 1) {
            holder.deleteNote.setVisibility(View.VISIBLE);
            holder.sendTime.setVisibility(View.GONE);
            holder.deleteCollect.setVisibility(View.GONE);
            // The bean is copied to a final local so the nested dialog callback can read its id.
            final BbsMsgBean bbsDetailFinal = bbsDetail;
            holder.deleteNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialogUtil.getInstance().showDeprecatedDoubleDialog(context,
                            "提示", "确认删除此贴？\n删除后将无法恢复。", new AlertDialogDoubleInterface() {
                                @Override
                                public void onPositive(Object object) { // 确认
                                    Intent intent = new Intent();
                                    intent.setAction("android.myVote.delete.action");
                                    intent.putExtra("bbsId", bbsDetailFinal.getId() + "");
                                    // The position is the one captured when the row was bound, so
                                    // it refers to the list as it was at that moment.
                                    intent.putExtra("position", position + "");
                                    context.sendBroadcast(intent);
                                }

                                @Override
                                public void onNegative(Object object) { // 取消

                                }
                            });
                }
            });
        } else if (mode == 2) {
            holder.deleteCollect.setVisibility(View.VISIBLE);
            holder.sendTime.setVisibility(View.GONE);
            holder.deleteNote.setVisibility(View.GONE);
            final BbsMsgBean bbsDetailFinal = bbsDetail;
            holder.deleteCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialogUtil.getInstance().showDeprecatedDoubleDialog(context,
                            "提示", "确认取消收藏此贴？\n取消后将无法恢复。", new AlertDialogDoubleInterface() {
                                @Override
                                public void onPositive(Object object) { // 确认
                                    Intent intent = new Intent();
                                    intent.setAction("android.myVote.deleteCollect.action");
                                    intent.putExtra("bbsId", bbsDetailFinal.getId() + "");
                                    intent.putExtra("position", position + "");
                                    context.sendBroadcast(intent);
                                }

                                @Override
                                public void onNegative(Object object) { // 取消

                                }
                            });
                }
            });
        } else {
            holder.deleteCollect.setVisibility(View.GONE);
            holder.deleteNote.setVisibility(View.GONE);
            holder.sendTime.setVisibility(View.VISIBLE);
        }

        // A post counts as hot when it is hot either on the home page or within its type.
        if (bbsDetail.getIsHomeHot() != 0 || bbsDetail.getIsTypeHot() != 0) {
            SpecialImageUnit mSpecialImageUnitHot = new SpecialImageUnit(context,
                    BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.icon_new_community_detail_hot)).setGravity(3);
            mSimplifySpanBuild_bbs.append(mSpecialImageUnitHot).append(" ");
        }
        if (bbsDetail.getIsJH() != 0) {
            SpecialImageUnit mSpecialImageUnitJH = new SpecialImageUnit(context,
                    BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.ncd_essence)).setGravity(3);
            mSimplifySpanBuild_bbs.append(mSpecialImageUnitJH).append(" ");
        }
        if (bbsDetail.getVoteId() != 0) {
            SpecialImageUnit mSpecialImageUnitVote = new SpecialImageUnit(context,
                    BitmapFactory.decodeResource(context.getResources(), R.drawable.tag_vote)).setGravity(3);
            mSimplifySpanBuild_bbs.append(mSpecialImageUnitVote).append(" ");
        }
        mSimplifySpanBuild_bbs.append(bbsDetail.getTitle());
        holder.title.setText(mSimplifySpanBuild_bbs.build());

        // Each bind builds a new span builder and decodes the icon bitmaps again.
        GlideUtils.loadImage(context,bbsDetail.getUserImg(),holder.userHead);
    }

    /**
     * Sends a tracking record whose times are in seconds. The start time is the previous record's
     * end time held by the application, and the application's time is then set to now, so records
     * chain. If the last report was at 1000 and this one is at 1060, this record spans 1000 to
     * 1060 and the next one will start at 1060.
     */
    public void reportEvent(String event, String remark) {
        UADataEvents bean = new UADataEvents();
        bean.setCurrent_event(event);
        bean.setCurrent_page("xygj-grzx-hdzx");
        bean.setEnd_time(System.currentTimeMillis() / 1000);
        bean.setEvent_remark(remark);
        bean.setStart_time(app.getWealth_preTime());
        app.setWealth_preTime(System.currentTimeMillis() / 1000);
        bean.setPrevious_event("1060200000000");
        bean.setPrevious_page("xygj-grzx");
        bean.setPrevious_uuid(app.getWealth_uuid());
        UACountUtil.sendEvents(bean, context);
    }


    /**
     * Shared by the text, one-picture and grid layouts; for any id a layout does not contain,
     * findViewById leaves that holder field null.
     */
    private void findTextViews(ViewHolderText holder, View view) {
        holder.deleteCollect = (TextView) view.findViewById(R.id.tv_delete_collect);
        holder.deleteNote = (TextView) view.findViewById(R.id.tv_delete_note);
        holder.userHead = (PolygonImageView) view.findViewById(R.id.user_head);
        holder.nickname = (TextView) view.findViewById(R.id.tv_name);
        holder.sendTime = (TextView) view.findViewById(R.id.tv_time);
        holder.viewCount = (TextView) view.findViewById(R.id.tv_look);
        holder.praiseCount = (TextView) view.findViewById(R.id.tv_like);
        holder.replyCount = (TextView) view.findViewById(R.id.tv_chat);
        holder.title = (TextView) view.findViewById(R.id.tv_title);
        holder.description = (TextView) view.findViewById(R.id.tv_description);
        holder.voteIcon = (ImageView) view.findViewById(R.id.tv_vote);
        holder.hotIcon = (ImageView) view.findViewById(R.id.iv_title_hot);
        holder.essenceIcon = (ImageView) view.findViewById(R.id.iv_title_essence);
    }

    /**
     * Captures the post's id, type, title and link when the row is bound, so a recycled row always
     * opens the post it currently shows.
     */
    private class setBbsItemClick implements View.OnClickListener {
        private int bbsId;
        private String contentType;
        private String title;
        private String linkUrl;

        private setBbsItemClick(int id, String contentType, String title, String linkUrl) {
            this.bbsId = id;
            this.contentType = contentType;
            this.title = title;
            this.linkUrl = linkUrl;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            // Posts of type "html" open in the HTML screen, which receives title, url, an int
            // "bbsId" and an "isMsgGet" of 0. All other posts go to the native detail screen,
            // which receives the id as a string under the key "bbsid".
            if ("html".equals(contentType)) {
                intent.setClass(context, newGuanJieActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("url", linkUrl);
                bundle.putInt("bbsId", bbsId);
                bundle.putInt("isMsgGet", 0);
                intent.putExtras(bundle);
            } else {
                intent.setClass(context, NewCommunityDetailActivity.class);
                intent.putExtra("bbsid", bbsId + "");
            }
            context.startActivity(intent);
        }

    }
}
