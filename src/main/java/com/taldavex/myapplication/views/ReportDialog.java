/*
 * Shows a report dialog. The caller builds it with a theme, supplies report types and a
 * ReportListener, then shows it. onCreate inflates the layout, sets the width to 80% of the
 * screen, looks up the views, and fills the list through ReportTypeAdapter. Tapping a row records
 * an event and marks that row selected in the adapter. Confirm passes the typed text and the
 * selected type's id to the listener, or shows a toast when nothing is selected, and the close
 * image dismisses the dialog. setReportTypes must be called before the first show, because
 * onCreate is where the list is handed to the adapter.
 */
package com.taldavex.myapplication.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.RepordType;
import com.taldavex.myapplication.utils.ToastUtil;
import com.taldavex.myapplication.views.adapter.ReportTypeAdapter;
import com.taldavex.myapplication.views.view.AutoHeightListview;
import com.lanmevel.library.gjj.utils.DensityUtils;
import com.lanmevel.uamodule.util.UACountUtil;

import java.util.List;

public class ReportDialog extends Dialog {
    
    /**
     * Read only in onCreate, when the adapter is built.
     */
    List<RepordType> reportTypes;

    AutoHeightListview typeListView;
    EditText contentEdit;
    Button confirmButton;
    ImageView closeImage;

    ReportTypeAdapter adapter;
    ReportListener listener;

    public ReportDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public List<RepordType> getReportTypes() {
        return reportTypes;
    }

    public void setReportTypes(List<RepordType> reportTypes) {
        this.reportTypes = reportTypes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jubao);

        initViews();

        // Row positions from clicks are later mapped back to types through adapter.getItems().
        adapter = new ReportTypeAdapter(getContext(), getReportTypes(), R.layout.listitem_reporttype);
        typeListView.setAdapter(adapter);

        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The event name is the fixed prefix with the tapped type's id appended.
                UACountUtil.recordEvent("1080161310000+" + adapter.getItems().get(position).getId(),"","举报类型(10)");
                adapter.setSelectedIndex(position);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, confirm does nothing: no event, no report and no toast.
                if (null != listener) {
                    UACountUtil.recordEvent("1080161320000","","下一步(20)");
                    // The code treats -1 from the adapter as no row selected.
                    if (adapter.getSelectedIndex() != -1) {
                        listener.onReport(contentEdit.getText().toString(), adapter.getItems().get(adapter.getSelectedIndex()).getId());
                    } else {
                        ToastUtil.show2(getContext(),"请选择举报类型～");
                    }
                }
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without notifying the listener.
                dismiss();
            }
        });
    }

    private void initViews() {
        // getWindow is available here because onCreate runs when the dialog is shown.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.8);
        dialogWindow.setAttributes(params);
        
        typeListView = (AutoHeightListview) findViewById(R.id.type_listview);
        contentEdit = (EditText) findViewById(R.id.edit_content);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        closeImage = (ImageView) findViewById(R.id.img_close);
    }
    
    public void setReportListener(ReportListener listener) {
        this.listener = listener;
    }

    public interface ReportListener {
        /**
         * content is the edit text's current text and may be empty; type is the selected type's
         * id.
         */
        void onReport(String content, String type);
    }
}
