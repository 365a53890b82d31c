package com.taldavex.myapplication.models.bean;

import java.util.List;

public class DictTypeBO {
    private List<DictEntityBO> dictEntityBOList;
    private String name;

    public List<DictEntityBO> getDictEntityBOList() {
        return dictEntityBOList;
    }

    public String getName() {
        return name;
    }
}
