/*
 * Maps a bank name to the drawable resource id of its logo. The type argument only picks the
 * fallback: type 1 falls back to ic_bank_1default and any other value falls back to R.drawable.p.
 * The switch then overrides that fallback for each listed name. A matched name therefore gets its
 * listed drawable whatever type was passed, and an unmatched name keeps the fallback.
 */
package com.taldavex.myapplication.utils;

import com.taldavex.myapplication.R;

/**
 * desctription：根据银行名称返回银行logo
 *
 */
public class SearchImageView {


    /**
     * Worked cases: type 2 with "中国银行" returns ic_bank_zhongguo. Type 2 with "东亚银行" returns
     * ic_bank_1default rather than the type-2 fallback, because that name is listed. Type 2 with
     * an unlisted name returns R.drawable.p.
     */
    public static int getBankIconRes (String bankName,int type) {
        // This initial 0 is overwritten on both branches below, so it never reaches the return.
        int imgRes = 0;
        if (type == 1) {
            //默认图
            imgRes = R.drawable.ic_bank_1default;
        } else {
            //默认图
            imgRes = R.drawable.p;
        }
        // A String switch matches exact, case-sensitive text. A null bankName throws
        // NullPointerException here, and a name with extra spaces or a different full form falls
        // to default. Java rejects duplicate case labels, so each name can appear only once in
        // this list.
        switch (bankName){
            // Banks without a logo of their own are mapped explicitly to ic_bank_1default. As a
            // result, callers passing a type other than 1 get that image for these names instead
            // of their own fallback.
            case "浙江衢州柯城农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江鹿城农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "乌鲁木齐市商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江瑞安农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江玉环农村合作银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江禾城农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江嵊州农村合作银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "宁波镇海农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "成都农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            // "邮政储蓄银行" is one of only two banks in this first group with a dedicated drawable; the
            // other is "哈尔滨银行" further down.
            case "邮政储蓄银行":
                imgRes = R.drawable.ic_bank_youzheng;
                break;
            case "浙江椒江农村合作银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江新昌农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "宁波慈溪农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江普陀农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江省长兴农村合作银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "天津农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "广东南粤银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            // "原平安银行" is a separate case from "平安银行" further down: this one gets the generic
            // image, while the other gets ic_bank_pingan.
            case "原平安银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "广东顺德农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "江苏省吴江农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "华融湘江银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江瓯海农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "广州农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            // A dedicated logo inside a run of generic mappings; the order of cases has no effect
            // on the result, since only exact matches apply.
            case "哈尔滨银行":
                imgRes = R.drawable.ic_bank_haerbing;
                break;
            case "武义农村合作银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江余姚农村合作银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江南浔农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "玉溪市商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "江苏省常熟农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江兰溪农村合作银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江金华成泰农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "杭州联合农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江德清农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江绍兴瑞丰农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江绍兴恒信农村合作银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            // "重庆农村商业银行" differs from "重庆银行" further down, which has its own drawable; exact
            // matching keeps the two apart.
            case "重庆农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "金华市商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江泰隆商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江龙湾农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江永嘉农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "安吉农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            // From here on the list is mostly banks with dedicated logos, but some entries, such
            // as "东亚银行" and "东莞银行", still map to ic_bank_1default.
            case "东亚银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            // Each bank with its own logo needs a drawable in the resources and a case like this
            // one. Adding a bank means adding both, or the build fails on the missing R field.
            case "中信银行":
                imgRes = R.drawable.ic_bank_zhongxin;
                break;
            case "中国银行":
                imgRes = R.drawable.ic_bank_zhongguo;
                break;
            case "上海银行":
                imgRes = R.drawable.ic_bank_shanghai;
                break;
            case "九江银行":
                imgRes = R.drawable.ic_bank_jiujiang;
                break;
            case "东莞银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "交通银行":
                imgRes = R.drawable.ic_bank_jiaotong;
                break;
            case "兴业银行":
                imgRes = R.drawable.ic_bank_xingye;
                break;
            // The large national banks, including 农业银行 here and 工商银行, 建设银行 and 中国银行 elsewhere in
            // the list, are keyed by short names. A full formal name passed by the caller would
            // not match and would fall back to the default.
            case "农业银行":
                imgRes = R.drawable.ic_bank_nongye;
                break;
            case "光大银行":
                imgRes = R.drawable.ic_bank_guangda;
                break;
            case "兰州银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "北京银行":
                imgRes = R.drawable.ic_bank_beijing;
                break;
            case "包商银行":
                imgRes = R.drawable.ic_bank_baoshang;
                break;
            // "南京银行" gets its own drawable, while "南京市商业银行" further down is a separate entry
            // mapped to the generic image.
            case "南京银行":
                imgRes = R.drawable.ic_bank_naijing;
                break;
            case "华夏银行":
                imgRes = R.drawable.ic_bank_huaxia;
                break;
            case "南昌银行":
                imgRes = R.drawable.ic_bank_nanchang;
                break;
            case "台州银行":
                imgRes = R.drawable.ic_bank_taizhou;
                break;
            case "吉林银行":
                imgRes = R.drawable.ic_bank_jilin;
                break;
            case "商丘银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "天津银行":
                imgRes = R.drawable.ic_bank_tianjin;
                break;
            case "大连银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "宁夏银行":
                imgRes = R.drawable.ic_bank_ningxia;
                break;
            case "宁波银行":
                imgRes = R.drawable.ic_bank_ningbo;
                break;
            case "富滇银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "工商银行":
                imgRes = R.drawable.ic_bank_gongshang;
                break;
            case "广发银行":
                imgRes = R.drawable.ic_bank_guangfa;
                break;
            // "平安银行" is matched separately from "原平安银行", so only this exact name gets the
            // dedicated logo.
            case "平安银行":
                imgRes = R.drawable.ic_bank_pingan;
                break;
            case "广州银行":
                imgRes = R.drawable.ic_bank_guangzhou;
                break;
            case "徽商银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "建设银行":
                imgRes = R.drawable.ic_bank_jianshe;
                break;
            case "招商银行":
                imgRes = R.drawable.ic_bank_zhaoshang;
                break;
            case "成都银行":
                imgRes = R.drawable.ic_bank_chengdu;
                break;
            case "杭州银行":
                imgRes = R.drawable.ic_bank_hangzhou;
                break;
            case "桂林银行":
                imgRes = R.drawable.ic_bank_guilin;
                break;
            case "汉口银行":
                imgRes = R.drawable.ic_bank_haikou;
                break;
            case "河北银行":
                imgRes = R.drawable.ic_bank_hebei;
                break;
            case "民生银行":
                imgRes = R.drawable.ic_bank_minsheng;
                break;
            case "浦发银行":
                imgRes = R.drawable.ic_bank_pufa;
                break;
            case "江苏银行":
                imgRes = R.drawable.ic_bank_jiangsu;
                break;
            case "温州银行":
                imgRes = R.drawable.ic_bank_weizhou;
                break;
            // From here to the end, most names map to ic_bank_1default, with a few dedicated logos
            // mixed in, such as 绍兴银行, 贵阳银行, 重庆银行, 长沙银行, 青岛银行 and 青海银行.
            case "南京市商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "潍坊银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "湖州市商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江萧山农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "盛京银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江乐清农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "绍兴银行":
                imgRes = R.drawable.ic_bank_shaoxing;
                break;
            case "莱商银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "贵阳银行":
                imgRes = R.drawable.ic_bank_guiyang;
                break;
            case "重庆银行":
                imgRes = R.drawable.ic_bank_chongqing;
                break;
            case "锦州银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            // Dedicated logos in this block are matched the same way as the earlier ones: the name
            // alone decides, and type is ignored once a case matches.
            case "长沙银行":
                imgRes = R.drawable.ic_bank_changsha;
                break;
            case "青岛银行":
                imgRes = R.drawable.ic_bank_qingdao;
                break;
            case "青海银行":
                imgRes = R.drawable.ic_bank_qinghai;
                break;
            case "浙江义乌农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "龙江银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "宁波鄞州农村合作银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江民泰商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江苍南农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "柳州市商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "南洋商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            // "上海农村商业银行" is distinct from "上海银行", which maps to ic_bank_shanghai; only the exact
            // text decides which applies.
            case "上海农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "宁夏黄河农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江富阳农村商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "浙江稠州商业银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            case "平顶山银行":
                imgRes = R.drawable.ic_bank_1default;
                break;
            // An unlisted name leaves imgRes at the fallback chosen from type before the switch.
            default:
                //未知银行沿用默认图
                break;
        }
        // The returned id is always one of the drawables named above, because imgRes is assigned
        // before the switch and only reassigned by cases.
        return imgRes;
    }
  }
