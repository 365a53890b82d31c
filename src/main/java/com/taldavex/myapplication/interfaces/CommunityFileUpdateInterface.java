/*
 * Abstract callback that receives a list of file name strings when notified.
 */
package com.taldavex.myapplication.interfaces;

import java.util.List;

public abstract class CommunityFileUpdateInterface {

    public abstract void onFilesUpdated(List<String> filesName);
}
