/*
 * Unlike most outputs here it extends BaseResultOutput, not BaseTowOutput, and it only adds a list
 * of DictTypeBO, passed through by reference.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.DictTypeBO;

import java.util.List;

public class PerfectUserInfoOutput extends BaseResultOutput {

    private List<DictTypeBO> dictTypeBOList;

    public List<DictTypeBO> getDictTypeBOList() {
        return dictTypeBOList;
    }

    public void setDictTypeBOList(List<DictTypeBO> dictTypeBOList) {
        this.dictTypeBOList = dictTypeBOList;
    }
}
