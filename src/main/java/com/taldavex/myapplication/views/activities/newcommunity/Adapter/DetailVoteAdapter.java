/*
 * Lists the options of a community vote in a RecyclerView and either lets the user pick one or
 * shows each option's tally as a coloured bar. In result mode the constructor turns the option
 * counts into fractions of their sum, and bindItem sizes each bar to that fraction of totalWidth.
 * In voting mode a tap on an option's circle posts the vote. When the server reports success,
 * vote() bumps the chosen count and the total, recomputes the fractions, and calls refreshItem on
 * the tapped row and on every other attached row so they switch to the result layout in place. The
 * hasVoted and isVoting flags are shared by every row's listener.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.common.ConstantUA;
import com.taldavex.myapplication.interfaces.UpdateDataWithErrorInterface;
import com.taldavex.myapplication.models.bean.output.CommunityOutput.DetailCommunityOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.utils.Utility;
import com.umeng.analytics.MobclickAgent;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailVoteAdapter extends RecyclerView.Adapter<DetailVoteAdapter.MyViewHolder> {
    private ZXApplication app;
    /**
     * Pixel width of a bar at 100%; each bar is this times its option's fraction, cast down to
     * int.
     */
    private int totalWidth;
    private List<DetailCommunityOutput.VoteMsgVOBean.VoteOptionVOListBean> options;
    private Context context;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * Fraction of all votes per option, in the same order as options; only built at construction
     * when showResult is true, otherwise first built by a successful vote().
     */
    private List<Double> percents;
    /**
     * Set once the server confirms a vote and never cleared, so every row's circle ignores taps
     * from then on.
     */
    private boolean hasVoted = false;
    /**
     * True from a tap until the request's callback runs, so a second tap cannot send a second
     * request meanwhile.
     */
    private boolean isVoting = false;
    /**
     * Sum of every option's count, parsed in the constructor; vote() adds one after a successful
     * vote.
     */
    int totalCount = 0;
    private List<Integer> bgColors = new ArrayList<>();
    private List<Integer> textColors = new ArrayList<>();
    private RecyclerView recyclerView;
    private boolean showResult = false;
    /**
     * Uuid of the option whose vote count gets its own colour in result mode; set through
     * setSelectedUuid.
     */
    private String selectedUuid = "";

    public DetailVoteAdapter(Context context, List<DetailCommunityOutput.VoteMsgVOBean.VoteOptionVOListBean> options,
                             RecyclerView recyclerView, int totalWidth, ZXApplication app, boolean showResult) {
        this.recyclerView = recyclerView;
        this.context = context;
        this.options = options;
        this.totalWidth = totalWidth;
        this.app = app;
        this.showResult = showResult;
        for (DetailCommunityOutput.VoteMsgVOBean.VoteOptionVOListBean bean : options) {
            // Each count must be an integer string: Integer.parseInt throws on anything else,
            // including an empty count.
            totalCount += Integer.parseInt(bean.getCount());
        }
        if (showResult) {
            percents = new ArrayList<>();
            for (DetailCommunityOutput.VoteMsgVOBean.VoteOptionVOListBean bean : options) {
                // With no votes at all every fraction is zero, so there is no division by zero;
                // counts 3 and 1 give 0.75 and 0.25.
                if (totalCount != 0) {
                    percents.add((Double.parseDouble(bean.getCount()) / totalCount));
                } else {
                    percents.add(0.0d);
                }
            }
        }
        // Both colour lists are indexed by option position, wrapping round after the last entry,
        // and the two lists are paired entry by entry. They hold seven entries each.
        bgColors.add(context.getResources().getColor(R.color.votebg_newblue));
        bgColors.add(context.getResources().getColor(R.color.votebg_newgreen));
        bgColors.add(context.getResources().getColor(R.color.votebg_newyellow));
        bgColors.add(context.getResources().getColor(R.color.votebg_neworange));
        bgColors.add(context.getResources().getColor(R.color.votebg_newpink));
        bgColors.add(context.getResources().getColor(R.color.votebg_newpurple));
        bgColors.add(context.getResources().getColor(R.color.votebg_newgrey));
        textColors.add(context.getResources().getColor(R.color.votetext_newblue));
        textColors.add(context.getResources().getColor(R.color.votetext_newgreen));
        textColors.add(context.getResources().getColor(R.color.votetext_newyellow));
        textColors.add(context.getResources().getColor(R.color.votetext_neworange));
        textColors.add(context.getResources().getColor(R.color.votetext_newpink));
        textColors.add(context.getResources().getColor(R.color.votetext_newpurple));
        textColors.add(context.getResources().getColor(R.color.votetext_newgrey));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public MyViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not turned
        // into layout params here.
        View root = LayoutInflater.from(context).inflate(R.layout.item_detail_vote, null, false);
        return new MyViewHolder(root);
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        holder.titleView.setText(options.get(position).getContent());
        // In voting mode a row only gets a click listener; bar, count and colours stay as the
        // layout defines them.
        if (!showResult) {
            holder.circleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // hasVoted only becomes true after the server confirms a vote in vote(). Until
                    // then taps are ignored only while an earlier request awaits its reply.
                    if (!hasVoted && !isVoting) {
                        isVoting = true;
                        UACountUtil.trackButtonClick(ConstantUA.communityDetailVoteUa, context);
                        MobclickAgent.onEvent(context, ConstantUA.communityDetailVoteUa);
                        // The circle shows the selected drawable at once, before the server
                        // answers.
                        holder.circleView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_detail_selected));
                        vote(position, options.get(position).getUuid(), holder);
                    }
                }
            });
        } else {
            // Result mode hides the tap target and shows the bar and vote count instead.
            holder.circleView.setVisibility(View.GONE);
            holder.bgView.setVisibility(View.VISIBLE);
            holder.ticketView.setVisibility(View.VISIBLE);
            // Only the option matching selectedUuid gets a palette colour on its count; the rest
            // use the plain black text colour.
            if (options.get(position).getUuid().equals(selectedUuid)) {
                holder.ticketView.setTextColor(textColors.get(position % textColors.size()));
            } else {
                holder.ticketView.setTextColor(context.getResources().getColor(R.color.text_bbs_black));
            }
            layoutParams = holder.bgView.getLayoutParams();
            // Bar width is totalWidth times the fraction: with totalWidth 600 and a fraction of
            // 0.25 the bar is 150 pixels wide.
            layoutParams.width = percents.get(position) != null ? (int)(totalWidth * percents.get(position)) : 0;
            holder.bgView.setLayoutParams(layoutParams);
            // The count is shown followed by a fixed one-character suffix.
            holder.ticketView.setText(options.get(position).getCount() + "票");
            // Colours wrap around the seven-entry palette: position 8 uses entry 8 % 7 = 1.
            holder.titleView.setTextColor(textColors.get(position % textColors.size()));
            holder.bgView.setBackgroundColor(bgColors.get(position % bgColors.size()));
        }
    }

    @Override
    public int getItemCount() {
        // A null option list shows no rows.
        return options != null ? options.size() : 0;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView circleView, bgView;
        TextView titleView, ticketView;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_text);
            ticketView = (TextView) itemView.findViewById(R.id.tv_ticket);
            bgView = (ImageView) itemView.findViewById(R.id.iv_bg);
            circleView = (ImageView) itemView.findViewById(R.id.iv_circle);
        }
    }

    /**
     * Posts the option uuid with the signed-in user's id. Both callbacks clear isVoting so another
     * tap can be sent, and only a success result sets hasVoted.
     */
    public void vote(final int position, String uuid, final MyViewHolder holder) {
        final HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("userId", Utility.getAccount(context).getUserId());
        HttpUtil.postBase(context, "https://api.example/bsbbs-mobile/vote/vote.json", params, true, new UpdateDataWithErrorInterface() {
            @Override
            public void onError() {
                isVoting = false;
            }

            @Override
            public void onDataUpdated(Object o) {
                isVoting = false;
                try {
                    JSONObject json = new JSONObject(o.toString());
                    // The reply's result field is itself a JSON string and is parsed a second
                    // time; success is compared as the string "true".
                    JSONObject resultObj = new JSONObject(json.getString("result"));
                    if (resultObj.getString("success").equals("true")) {
                        ToastUtil.show2(context, "投票成功");
                        totalCount = totalCount + 1;
                        // Every fraction is rebuilt over the new total before the chosen option's
                        // own count changes: with counts 3 and 1, voting for the first gives a
                        // total of 5 and fractions 0.6 and 0.2.
                        percents = new ArrayList<>();
                        for (DetailCommunityOutput.VoteMsgVOBean.VoteOptionVOListBean bean : options) {
                            percents.add((Double.parseDouble(bean.getCount()) / totalCount));
                        }
                        hasVoted = true;
                        for (int i = 0; i < options.size(); i++) {
                            if (i == position) {
                                DetailCommunityOutput.VoteMsgVOBean.VoteOptionVOListBean bean = options.get(position);
                                // An empty count is treated as zero before it is incremented.
                                if (TextUtils.isEmpty(bean.getCount())) {
                                    bean.setCount("0");
                                }
                                double n = Double.parseDouble(bean.getCount()) + 1.0;
                                bean.setCount("" + (int) n);
                                options.set(position, bean);
                                // The chosen option's fraction is replaced using its new count; in
                                // the example above, 4 / 5 = 0.8.
                                percents.set(position, (n / totalCount));

                                // The tapped row is refreshed through the holder captured when it
                                // was bound, not looked up again.
                                refreshItem(position, holder, i);
                            } else {
                                // The holder is looked up by adapter position i; rows that are not
                                // attached are skipped.
                                DetailVoteAdapter.MyViewHolder itemHolder = (MyViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                                if (itemHolder != null) {
                                    refreshItem(position, itemHolder, i);
                                }
                            }

                        }
                    } else {
                        // On a failed vote the server's message is shown and hasVoted stays false,
                        // so the user can tap again.
                        ToastUtil.show2(context, resultObj.getString("message"));
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged; isVoting was already cleared above.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Switches one row to the result layout using the current percents and counts.
     * selectedPosition decides which row gets a palette colour on its count text; every row keeps
     * its palette colour on the title and bar.
     */
    public void refreshItem(int selectedPosition, MyViewHolder holder, int position) {
        holder.circleView.setVisibility(View.GONE);
        holder.bgView.setVisibility(View.VISIBLE);
        holder.ticketView.setVisibility(View.VISIBLE);
        layoutParams = holder.bgView.getLayoutParams();
        layoutParams.width = percents.get(position) != null ? (int)(totalWidth * percents.get(position)) : 0;
        holder.bgView.setLayoutParams(layoutParams);
        holder.ticketView.setText(options.get(position).getCount() + "票");
        if (selectedPosition == position) {
            holder.ticketView.setTextColor(textColors.get(position % textColors.size()));
            holder.titleView.setTextColor(textColors.get(position % textColors.size()));
            holder.bgView.setBackgroundColor(bgColors.get(position % bgColors.size()));
        } else {
            holder.ticketView.setTextColor(context.getResources().getColor(R.color.text_bbs_black));
            holder.titleView.setTextColor(textColors.get(position % textColors.size()));
            holder.bgView.setBackgroundColor(bgColors.get(position % bgColors.size()));
        }
    }

    /**
     * Read only when a row is bound in result mode; changing it does not rebind any row by itself.
     */
    public void setSelectedUuid(String selectedUuid) {
        this.selectedUuid = selectedUuid;
    }
}
