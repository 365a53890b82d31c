/*
 * Drives the option rows of a vote editor, where one row layout plays one of three roles chosen by
 * position: an editor for each stored option, then an input for a new option, then an add button.
 * The options list is shared with the caller through getOptions and is changed in place by focus
 * loss, the add button and the delete icons. Most of these changes call notifyDataSetChanged, so
 * every row is rebound and its role picked again; an in-place edit of an existing option does not.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 发布投票的Adapter
 *
 */

public class VoteAdapter extends RecyclerView.Adapter<VoteAdapter.VoteViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Same list the constructor received and getOptions returns, so changes made here are seen by
     * the caller.
     */
    private ArrayList<String> options;//选项列表

    /**
     * Kept in step by the input row's TextWatcher and read by the add button.
     */
    private String newOptionText = "";//新项的输入文本
    private String editedText = "";//修改的选项文本
    private String removedText = "";//最近移除的选项文本，用于过滤删除时因失去焦点触发的修改

    /**
     * Cleared when an option is added by focus loss and set again by the add button's duplicate
     * branch.
     */
    private boolean canAddOption = true;//是否显示添加按钮


    public VoteAdapter(Context context, ArrayList<String> options) {
        this.context = context;
        this.options = options;

        inflater = LayoutInflater.from(context);
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    @Override
    public VoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOptionHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VoteViewHolder holder, int position) {
        bindOption(holder, position);
    }

    /**
     * Example: 3 options give 5 rows, rows 0-2 editors, row 3 the new-option input and row 4 the
     * add button.
     */
    @Override
    public int getItemCount() {
        //列表Item个数=选项个数+新项输入框+添加按钮
        return options != null ? options.size() + 2 : 1;
    }

    /**
     * 将选项布局器创建为VoteViewHolder
     */
    public VoteViewHolder createOptionHolder(ViewGroup parent, int viewType) {

        View itemView = inflater.inflate(R.layout.view_vote_item, null, false);

        VoteViewHolder holder = new VoteViewHolder(itemView);

        return holder;
    }


    /**
     * 将选项输入框与VoteViewHolder绑定
     */
    public void bindOption(final VoteViewHolder holder, final int position) {

        // Example: with 3 options rows 0-2 take this branch; with none, no row does and row 0
        // becomes the input.
        if (options.size() < 6 && options.size() > 0 && position < options.size()) {
            //选项部分,文本输入框，添加按钮，分割线都不显示，选项布局器显示，
            holder.addEdit.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.GONE);
            holder.dividerLine.setVisibility(View.GONE);
            holder.optionLayout.setVisibility(View.VISIBLE);

            // Empty entries, such as one added by the add button with no text, show a numbered
            // hint instead.
            if (TextUtils.isEmpty(options.get(position))) {
                holder.optionEdit.setHint("选项" + (position + 1));
                holder.optionEdit.setText("");
            } else {
                holder.optionEdit.setText(options.get(position));
            }

            holder.optionEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // position is the bind-time index; the size check skips rows whose option was
                    // removed before focus left.
                    if (!hasFocus && position < options.size()) {

                        editedText = holder.optionEdit.getText().toString();

                        //判断修改之后的值不为空，且选项的值发生改变
                        if (!TextUtils.isEmpty(editedText) && !editedText.equals(options.get(position)) && !removedText.equals(editedText)) {
                            if (options.contains(editedText)) {
                                ToastUtil.show(context, "不可以输入重复选项！");
                            }

                            //经过修改，选项列表获得更新
                            options.add(position, editedText);
                            options.remove(position + 1);
                        } else {
                            // Also reached when the text is unchanged or equals removedText,
                            // leaving the list as it was.
                            holder.optionEdit.setHint("选项" + (position + 1) + "(不能超过16个字符)");
                        }
                    }

                }
            });
        } else if (options.size() != 5 && position == getItemCount() - 2) {//选项未满5个时，倒数第二项为新选项输入框
            //选项部分：文本输入框显示，添加按钮不显示，分割线不显示，选项布局器不显示
            holder.addEdit.setVisibility(View.VISIBLE);
            holder.addButton.setVisibility(View.GONE);
            holder.dividerLine.setVisibility(View.GONE);
            holder.optionLayout.setVisibility(View.GONE);

            // Here position equals options.size(), so the hint numbers the next option.
            holder.addEdit.setHint("选项" + (position + 1));


            // Holders are reused, so the watcher from an earlier bind is detached first; otherwise
            // each rebind would stack another watcher on the same field.
            if (holder.addWatcher != null) {
                holder.addEdit.removeTextChangedListener(holder.addWatcher);
            }
            holder.addWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    newOptionText = s.toString();
                }
            };
            holder.addEdit.addTextChangedListener(holder.addWatcher);

            //给添加选项的输入框设置焦点监听事件
            holder.addEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    String newOption = holder.addEdit.getText().toString();

                    // Inserting at position, which equals options.size() on this row, appends the
                    // option; clearing canAddOption hides the last row on rebind unless it is row
                    // 5.
                    if (!hasFocus && options.size() < 5) {
                        if (!TextUtils.isEmpty(newOption) && !options.contains(newOption)) {
                            options.add(position, newOption);
                            canAddOption = false;
                            notifyDataSetChanged();
                        }
                    }
                }
            });

            // The watcher is attached above, so this clear also resets newOptionText to empty on
            // every bind of the input row.
            holder.addEdit.setText("");
            holder.addEdit.requestFocus();
        } else if ((position == getItemCount() - 1 && position != 6 && canAddOption) || position == 5) {

            //选项部分：文本输入框不显示，添加按钮显示，分割线显示，选项布局器不显示，
            holder.addEdit.setVisibility(View.GONE);
            // Example with 5 options: there are 7 rows, the input branch is skipped because the
            // size is 5, and row 5 shows the add button.
            holder.optionLayout.setVisibility(View.GONE);

            holder.addButton.setVisibility(View.VISIBLE);
            holder.dividerLine.setVisibility(View.VISIBLE);

        } else {
            // Reached by row 6 when 5 options are stored, and by the last row while canAddOption
            // is false.
            holder.addEdit.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.GONE);
            holder.dividerLine.setVisibility(View.GONE);
            holder.optionLayout.setVisibility(View.GONE);
        }

        //给添加按钮设置点击监听事件
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads as (text non-empty and new) or text empty, so only a non-empty duplicate
                // reaches the else branch; empty text is appended as an empty option.
                if (!TextUtils.isEmpty(newOptionText) && !options.contains(newOptionText) || TextUtils.isEmpty(newOptionText)) {

                    if (options.size() < 5) {//选项小于5时，可以添加选项
                        options.add(newOptionText);
                        newOptionText = "";
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.show(context, "最多输入五项！");
                    }
                } else {
                    // For a duplicate, a cleared canAddOption is restored and the rows rebound
                    // instead of showing the warning.
                    if (!canAddOption) {
                        canAddOption = true;
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.show(context, "不可以输入重复选项！");
                    }
                }
            }
        });

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: deleting "A" at row 1 stores "A"; when an editor still holding "A"
                // loses focus during the rebind, its text equals removedText and the list is left
                // unchanged.
                holder.optionEdit.requestFocus();//让选项编辑框获取焦点

                removedText = options.get(position);//记录移除的那一项，

                // position is the index captured at bind time; the rebind below refreshes it for
                // every row.
                options.remove(position);

                notifyDataSetChanged();
            }
        });

    }

    /**
     * Each row holds the parts of every role, and bindOption shows only the parts of the role
     * picked for its position.
     */
    public class VoteViewHolder extends RecyclerView.ViewHolder {

        private View dividerLine;//分割线

        private EditText addEdit;//要添加的选项
        /**
         * The watcher currently attached to addEdit, kept so a later bind can detach it.
         */
        private TextWatcher addWatcher;
        private TextView addButton;//添加选项的按钮

        private EditText optionEdit;//编辑选项
        private ImageView deleteButton;//移除选项

        private LinearLayout optionLayout;//选项布局器

        public VoteViewHolder(View itemView) {
            super(itemView);
            dividerLine = itemView.findViewById(R.id.view_line);

            addEdit = (EditText) itemView.findViewById(R.id.et_choose_add);
            addButton = (TextView) itemView.findViewById(R.id.tv_add);

            optionEdit = (EditText) itemView.findViewById(R.id.et_choose_ok);
            deleteButton = (ImageView) itemView.findViewById(R.id.img_choose_delete);

            optionLayout = (LinearLayout) itemView.findViewById(R.id.ll_choose);
        }
    }
}
