/*
 * Backs an image picker grid in which position 0 is a take-photo cell and each later position p
 * shows imagePaths.get(p-1). Picks are kept as adapter positions in selectedPositions, whose order
 * gives the number shown on each picked cell, with at most nine picks allowed by clicking. A click
 * on cell 0 calls the camera listener; a click elsewhere toggles that pick, rebinds every cell and
 * passes the list to the selection listener. addImage puts a new photo at the front and shifts
 * every stored position by one so each pick still points at the same image.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.interfaces.AlertDialogInterface;
import com.taldavex.myapplication.utils.AlertDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class GetImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

	Context context;
	List<String> imagePaths;
	/**
	 * Adapter positions in pick order, not imagePaths indices, so position p means
	 * imagePaths.get(p-1); this same list object is what getSelectedPositions returns and what
	 * listeners receive.
	 */
	List<Integer> selectedPositions;
	List<String> selectedPaths;
	public final int TYPE_TAKE_PHOTO = 1;
	public final int TYPE_SHOW_PIC = 2;

	public GetImageAdapter(List<String> imagePaths, Context context) {
		this.imagePaths = imagePaths;
		this.context = context;
		this.selectedPositions = new ArrayList<>();
	}

	public List<Integer> getSelectedPositions() {
		return selectedPositions;
	}

	/**
	 * Appends the position of each path in imagePaths that is found in selectedPaths, in
	 * imagePaths order rather than selectedPaths order, and keeps entries already present;
	 * example: imagePaths [a,b,c] with selectedPaths [c,a] appends 1 then 3.
	 */
	public void setSelectedPaths(List<String> selectedPaths) {
		this.selectedPaths = selectedPaths;
		for (String s :
				imagePaths) {
			if (selectedPaths.contains(s))
				selectedPositions.add(imagePaths.indexOf(s) + 1);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;
		// Stays null for any view type other than the two that getItemViewType returns.
		RecyclerView.ViewHolder holder = null;
		switch (viewType) {
			case TYPE_TAKE_PHOTO:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_takephoto, parent, false);
				holder = new TakeViewHolder(view);
				break;
			case TYPE_SHOW_PIC:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_pickimage, parent, false);
				holder = new ShowViewHolder(view);
				break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		switch (holder.getItemViewType()) {
			case TYPE_TAKE_PHOTO:
				break;
			case TYPE_SHOW_PIC:
				// Position 0 always has the take-photo type, so this check only guards position-1
				// from going negative.
				if (position>0){
					GlideUtils.loadImageWithPlaceholder(context, imagePaths.get(position-1), ((ShowViewHolder) holder).pickImg);
					// Picked cells show their 1-based rank in selectedPositions, so position 5 at
					// index 1 shows "2"; unpicked cells show the normal overlay while fewer than
					// nine are picked, and once nine are picked they are dimmed to half alpha with
					// no overlay.
					if (selectedPositions.contains(position)) {
						((ShowViewHolder) holder).normalView.setVisibility(View.GONE);
						((ShowViewHolder) holder).picNum.setVisibility(View.VISIBLE);
						((ShowViewHolder) holder).picNum.setText(selectedPositions.indexOf(position) + 1+"");
						((ShowViewHolder) holder).pickImg.setAlpha(1f);
					} else if (selectedPositions.size() < 9){
						((ShowViewHolder) holder).normalView.setVisibility(View.VISIBLE);
						((ShowViewHolder) holder).picNum.setVisibility(View.GONE);
						((ShowViewHolder) holder).pickImg.setAlpha(1f);
					} else {
						((ShowViewHolder) holder).normalView.setVisibility(View.GONE);
						((ShowViewHolder) holder).picNum.setVisibility(View.GONE);
						((ShowViewHolder) holder).pickImg.setAlpha(0.5f);
					}
				}
				break;
		}
		// The listener captures the bound position, which stays right because every selection
		// change calls notifyDataSetChanged and rebinds all cells.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (position == 0) {
					if (openCameraListener != null) openCameraListener.onOpenCamera();
				} else {
					// Removal uses Integer.valueOf so remove works by value, not by index; later
					// picks then move up one rank.
					if (selectedPositions.contains(position))
					selectedPositions.remove(Integer.valueOf(position));
					else if (selectedPositions.size() < 9)selectedPositions.add(position);
					else {
						// With nine picks, a click on an unpicked cell only shows this dialog, and
						// its empty callback leaves the selection unchanged.
						AlertDialogUtil.getInstance().showConfirmDialog(context, "", "最多选择9张图片", "知道了", new AlertDialogInterface() {
							@Override
							public void onResult(Object object) {

							}
						});
					}
					// Every cell is rebound because one toggle changes the ranks and dimming of
					// other cells.
					notifyDataSetChanged();
					if (selectPicListener != null)selectPicListener.onSelectionChanged(selectedPositions);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// One extra item for the take-photo cell at position 0.
		return imagePaths.size() + 1;
	}

	public interface SelectPicListener {
		void onSelectionChanged(List<Integer> selectedPositions);
	}

	public interface OpenCameraListener {
		void onOpenCamera();
	}

	OpenCameraListener openCameraListener;
	SelectPicListener selectPicListener;

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? TYPE_TAKE_PHOTO : TYPE_SHOW_PIC;
	}


	public void setSelectPicListener(SelectPicListener selectPicListener) {
		this.selectPicListener = selectPicListener;
	}

	public void setOpenCameraListener(OpenCameraListener openCameraListener) {
		this.openCameraListener = openCameraListener;
	}

	/**
	 * The new photo becomes image 0 and, if fewer than nine are picked, the first pick. Example: imagePaths [a,b,c] and picks
	 * [3,1] become [d,a,b,c] and [1,4,2].
	 */
	public void addImage(String path) {
		imagePaths.add(0, path);
		// Inserting at index 0 moves every image one cell later, so each stored position must grow
		// by one to keep pointing at the same image.
		for (int i = 0; i < selectedPositions.size(); i++) {
			selectedPositions.set(i, 1 + selectedPositions.get(i));
		}
		if (selectedPositions.size() < 9) selectedPositions.add(0, 1);
		notifyDataSetChanged();
		if (selectPicListener != null) selectPicListener.onSelectionChanged(selectedPositions);
	}

	/**
	 * Has no injected views; its click handler is set in onBindViewHolder like every other cell.
	 */
	class TakeViewHolder extends RecyclerView.ViewHolder {

		public TakeViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
	}

	/**
	 * Fields are package-private because the injector class in this package assigns them directly.
	 */
	class ShowViewHolder extends RecyclerView.ViewHolder {
		@InjectView(R.id.img_pick)
		ImageView pickImg;
		@InjectView(R.id.state_normal)
		View normalView;
		@InjectView(R.id.text_picnum)
		TextView picNum;


		public ShowViewHolder(View itemView) {
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
	}
}
