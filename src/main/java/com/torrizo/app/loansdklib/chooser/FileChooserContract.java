package com.torrizo.app.loansdklib.chooser;

import android.content.Intent;

import java.io.File;

public interface FileChooserContract {

    interface ResultListener {
        /** image: the chosen file, or null when the answer carries only a thumbnail (extra "data"). */
        void onFileChosen(Intent data, File image);
    }
}
