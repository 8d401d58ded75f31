/*
 * Maps English country-name strings to Android resource IDs so callers can show a country's flag
 * drawable, or both its drawable and a string resource, by name. Two static ArrayMaps hold the
 * data and are filled once in the class's static initializer, which runs before either getter can
 * return. getCountryImageID reads the drawable-only map and getCountryRes reads the map of
 * CountryRes pairs. Both maps use the same name keys, and each name gets the same drawable in
 * both, so a name found by one getter is found by the other.
 */
package com.dalvavia.lytv.unit;

import android.support.v4.util.ArrayMap;

import com.dalvavia.lytv.R;
import com.dalvavia.lytv.model.CountryRes;

/**
 * Static lookup holder with no instance state; every member is static, and the two maps are only
 * read after the static block has filled them. The key strings work as a contract with callers:
 * lookups go through String equality, so a name must match a key exactly, including case, spacing
 * and spelling. For example "Japan" resolves but "japan" and "Japan " do not.
 */
public class CountryUnit {
    /**
     * Name to drawable resource ID, read by getCountryImageID. Values are boxed Integers, which is
     * why the getter has to unbox on return. ArrayMap keeps its keys in an array sorted by hash
     * code and finds them by binary search, so lookup cost grows with the log of the entry count.
     * The order of the put calls below therefore has no effect on lookups.
     */
    private static final ArrayMap<String, Integer> countryMap =
            new ArrayMap<String, Integer>();
    /**
     * Name to CountryRes, which pairs the same drawable as countryMap with a string resource for
     * that country. It is read only by getCountryRes. It holds the same key set as countryMap, so
     * a new country has to be added to both maps with the same key and the same drawable.
     * Otherwise the two getters disagree on which names they know.
     */
    private static final ArrayMap<String, CountryRes> sCountryMap =
            new ArrayMap<String, CountryRes>();

    static {
        // Each put stores one entry. A later put with a key already present replaces the earlier
        // value and does not add a second entry, so a repeated name in this block would silently
        // keep only the last drawable. When adding a name, check that it is not already listed
        // under another spelling.
        countryMap.put("Andorra", R.drawable.country_ad);
        countryMap.put("United Arab Emirates", R.drawable.country_ae);
        countryMap.put("Afghanistan", R.drawable.country_af);
        countryMap.put("Antigua and Barbuda", R.drawable.country_ag);
        countryMap.put("Anguilla", R.drawable.country_ai);
        countryMap.put("Albania", R.drawable.country_al);
        countryMap.put("Armenia", R.drawable.country_am);
        countryMap.put("Angola", R.drawable.country_ao);
        countryMap.put("Argentina", R.drawable.country_ar);
        countryMap.put("Austria", R.drawable.country_at);
        countryMap.put("Australia", R.drawable.country_au);
        countryMap.put("Azerbaijan", R.drawable.country_az);
        countryMap.put("Barbados", R.drawable.country_bb);
        countryMap.put("Bangladesh", R.drawable.country_bd);
        countryMap.put("Belgium", R.drawable.country_be);
        // The key keeps a lower-case "f", so a caller passing "Burkina Faso" finds no entry. The
        // same exact-match rule applies to every key in both maps.
        countryMap.put("Burkina faso", R.drawable.country_bf);
        countryMap.put("Bulgaria", R.drawable.country_bg);
        countryMap.put("Bahrain", R.drawable.country_bh);
        countryMap.put("Burundi", R.drawable.country_bi);
        countryMap.put("Benin", R.drawable.country_bj);
        countryMap.put("Palestine", R.drawable.country_bl);
        countryMap.put("Brunei", R.drawable.country_bn);
        countryMap.put("Bolivia", R.drawable.country_bo);
        countryMap.put("Brazil", R.drawable.country_br);
        countryMap.put("Bahamas", R.drawable.country_bs);
        countryMap.put("Botswana", R.drawable.country_bw);
        countryMap.put("Belarus", R.drawable.country_by);
        countryMap.put("Belize", R.drawable.country_bz);
        countryMap.put("Canada", R.drawable.country_ca);
        countryMap.put("Central African Republic", R.drawable.country_cf);
        countryMap.put("Congo", R.drawable.country_cg);
        countryMap.put("Switzerland", R.drawable.country_ch);
        countryMap.put("Chile", R.drawable.country_cl);
        countryMap.put("Cameroon", R.drawable.country_cm);
        countryMap.put("China", R.drawable.country_cn);
        countryMap.put("Colombia", R.drawable.country_co);
        countryMap.put("Costa Rica", R.drawable.country_cr);
        countryMap.put("Cuba", R.drawable.country_cu);
        countryMap.put("Cyprus", R.drawable.country_cy);
        countryMap.put("Czech Republic", R.drawable.country_cz);
        countryMap.put("Germany", R.drawable.country_de);
        countryMap.put("Djibouti", R.drawable.country_dj);
        countryMap.put("Denmark", R.drawable.country_dk);
        countryMap.put("Algeria", R.drawable.country_dz);
        countryMap.put("Estonia", R.drawable.country_ee);
        countryMap.put("Egypt", R.drawable.country_eg);
        countryMap.put("Spain", R.drawable.country_es);
        countryMap.put("Ethiopia", R.drawable.country_et);
        countryMap.put("Finland", R.drawable.country_fi);
        countryMap.put("France", R.drawable.country_fr);
        countryMap.put("Gabon", R.drawable.country_ga);
        // Callers must pass this key exactly as written, "United Kiongdom", to get the country_gb
        // drawable. The sCountryMap entry uses the same key.
        countryMap.put("United Kiongdom", R.drawable.country_gb);
        countryMap.put("Ghana", R.drawable.country_gh);
        countryMap.put("Greece", R.drawable.country_gr);
        // Written as one word, "Hongkong". A lookup with a space between the two parts misses,
        // because keys are compared by equals.
        countryMap.put("Hongkong", R.drawable.country_hk);
        countryMap.put("Hungary", R.drawable.country_hu);
        countryMap.put("Indonesia", R.drawable.country_id);
        countryMap.put("Ireland", R.drawable.country_ie);
        countryMap.put("Israel", R.drawable.country_il);
        countryMap.put("India", R.drawable.country_in);
        countryMap.put("Iraq", R.drawable.country_iq);
        countryMap.put("Iran", R.drawable.country_ir);
        countryMap.put("Iceland", R.drawable.country_is);
        countryMap.put("Italy", R.drawable.country_it);
        countryMap.put("Japan", R.drawable.country_jp);
        countryMap.put("Kenya", R.drawable.country_ke);
        countryMap.put("Kyrgyzstan", R.drawable.country_kg);
        countryMap.put("Korea", R.drawable.country_kr);
        // The only key in lower case, and the only one whose drawable suffix has three letters,
        // country_nkr. It must be passed as "nkorea" and is a separate entry from "Korea" above.
        // In sCountryMap it sits at a different position in the put sequence, which makes no
        // difference to lookups.
        countryMap.put("nkorea", R.drawable.country_nkr);
        countryMap.put("Kuwait", R.drawable.country_kw);
        countryMap.put("Kazakstan", R.drawable.country_kz);
        countryMap.put("Laos", R.drawable.country_la);
        countryMap.put("Liberia", R.drawable.country_lr);
        countryMap.put("Lithuania", R.drawable.country_lt);
        countryMap.put("Luxembourg", R.drawable.country_lu);
        countryMap.put("Libya", R.drawable.country_ly);
        countryMap.put("Morocco", R.drawable.country_ma);
        countryMap.put("Mali", R.drawable.country_ml);
        countryMap.put("Burma", R.drawable.country_mm);
        countryMap.put("Malta", R.drawable.country_mt);
        countryMap.put("Mauritius", R.drawable.country_mu);
        countryMap.put("Maldives", R.drawable.country_mv);
        countryMap.put("Mexico", R.drawable.country_mx);
        countryMap.put("Malaysia", R.drawable.country_my);
        countryMap.put("Namibia", R.drawable.country_na);
        countryMap.put("Nigeria", R.drawable.country_ng);
        countryMap.put("Netherlands", R.drawable.country_nl);
        countryMap.put("Norway", R.drawable.country_no);
        countryMap.put("New Zealand", R.drawable.country_nz);
        countryMap.put("Oman", R.drawable.country_om);
        countryMap.put("Panama", R.drawable.country_pa);
        countryMap.put("Peru", R.drawable.country_pe);
        countryMap.put("Philippines", R.drawable.country_ph);
        countryMap.put("Pakistan", R.drawable.country_pk);
        countryMap.put("Poland", R.drawable.country_pl);
        countryMap.put("Portugal", R.drawable.country_pt);
        countryMap.put("Paraguay", R.drawable.country_py);
        countryMap.put("Qatar", R.drawable.country_qa);
        countryMap.put("Romania", R.drawable.country_ro);
        countryMap.put("Russia", R.drawable.country_ru);
        countryMap.put("Saudi Arabia", R.drawable.country_sa);
        countryMap.put("Sweden", R.drawable.country_se);
        countryMap.put("Singapore", R.drawable.country_sg);
        countryMap.put("Slovenia", R.drawable.country_si);
        countryMap.put("Slovakia", R.drawable.country_sk);
        countryMap.put("Sao Tome and Principe", R.drawable.country_st);
        countryMap.put("Chad", R.drawable.country_td);
        countryMap.put("Togo", R.drawable.country_tg);
        countryMap.put("Thailand", R.drawable.country_th);
        countryMap.put("Tunisia", R.drawable.country_tn);
        countryMap.put("Turkey", R.drawable.country_tr);
        countryMap.put("Taiwan", R.drawable.country_tw);
        countryMap.put("Tanzania", R.drawable.country_tz);
        countryMap.put("Ukraine", R.drawable.country_ua);
        countryMap.put("Uganda", R.drawable.country_ug);
        countryMap.put("United States", R.drawable.country_us);
        countryMap.put("Uruguay", R.drawable.country_uy);
        countryMap.put("Uzbekistan", R.drawable.country_uz);
        countryMap.put("Venezuela", R.drawable.country_ve);
        countryMap.put("Vietnam", R.drawable.country_vn);
        countryMap.put("Yemen", R.drawable.country_ye);
        countryMap.put("Yugoslavia", R.drawable.country_yu);
        countryMap.put("South Africa", R.drawable.country_za);
        countryMap.put("Zambia", R.drawable.country_zm);
        countryMap.put("Zaire", R.drawable.country_zr);
        countryMap.put("Zimbabwe", R.drawable.country_zw);
        countryMap.put("Croatia", R.drawable.country_hr);
        countryMap.put("Jamaica", R.drawable.country_jm);
        countryMap.put("Latvia", R.drawable.country_lv);
        countryMap.put("Liechtenstein", R.drawable.country_li);
        countryMap.put("Macedonia", R.drawable.country_mk);
        countryMap.put("Moldova", R.drawable.country_md);
        countryMap.put("Monaco", R.drawable.country_mc);
        countryMap.put("San Marino", R.drawable.country_sm);
        countryMap.put("Serbia", R.drawable.country_rs);
        // Last drawable entry. From here on the block fills sCountryMap, which must end up with
        // the same names as the entries above.
        countryMap.put("Vatican", R.drawable.country_va);

        // Each CountryRes is built from a drawable ID and a string resource ID, both compile-time
        // constants from R. The drawable in every entry matches the one countryMap holds for the
        // same name. One instance is created per name, during class initialization.
        sCountryMap.put("Andorra", new CountryRes(R.drawable.country_ad, R.string.andorra));
        sCountryMap.put("United Arab Emirates", new CountryRes(R.drawable.country_ae, R.string.united_arab_emirates));
        sCountryMap.put("Afghanistan", new CountryRes(R.drawable.country_af, R.string.afghanistan));
        sCountryMap.put("Antigua and Barbuda", new CountryRes(R.drawable.country_ag, R.string.antigua_and_barbuda));
        sCountryMap.put("Anguilla", new CountryRes(R.drawable.country_ai, R.string.anguilla));
        sCountryMap.put("Albania", new CountryRes(R.drawable.country_al, R.string.albania));
        sCountryMap.put("Armenia", new CountryRes(R.drawable.country_am, R.string.armenia));
        sCountryMap.put("Angola", new CountryRes(R.drawable.country_ao, R.string.angola));
        sCountryMap.put("Argentina", new CountryRes(R.drawable.country_ar, R.string.argentina));
        sCountryMap.put("Austria", new CountryRes(R.drawable.country_at, R.string.austria));
        sCountryMap.put("Australia", new CountryRes(R.drawable.country_au, R.string.australia));
        sCountryMap.put("Azerbaijan", new CountryRes(R.drawable.country_az, R.string.azerbaijan));
        sCountryMap.put("Barbados", new CountryRes(R.drawable.country_bb, R.string.barbados));
        sCountryMap.put("Bangladesh", new CountryRes(R.drawable.country_bd, R.string.bangladesh));
        sCountryMap.put("Belgium", new CountryRes(R.drawable.country_be, R.string.belgium));
        // Same key as in countryMap, lower-case "f" included, paired with the string resource
        // burkina_faso.
        sCountryMap.put("Burkina faso", new CountryRes(R.drawable.country_bf, R.string.burkina_faso));
        sCountryMap.put("Bulgaria", new CountryRes(R.drawable.country_bg, R.string.bulgaria));
        sCountryMap.put("Bahrain", new CountryRes(R.drawable.country_bh, R.string.bahrain));
        sCountryMap.put("Burundi", new CountryRes(R.drawable.country_bi, R.string.burundi));
        sCountryMap.put("Benin", new CountryRes(R.drawable.country_bj, R.string.benin));
        sCountryMap.put("Palestine", new CountryRes(R.drawable.country_bl, R.string.palestine));
        sCountryMap.put("Brunei", new CountryRes(R.drawable.country_bn, R.string.brunei));
        sCountryMap.put("Bolivia", new CountryRes(R.drawable.country_bo, R.string.bolivia));
        sCountryMap.put("Brazil", new CountryRes(R.drawable.country_br, R.string.brazil));
        sCountryMap.put("Bahamas", new CountryRes(R.drawable.country_bs, R.string.bahamas));
        sCountryMap.put("Botswana", new CountryRes(R.drawable.country_bw, R.string.botswana));
        sCountryMap.put("Belarus", new CountryRes(R.drawable.country_by, R.string.belarus));
        sCountryMap.put("Belize", new CountryRes(R.drawable.country_bz, R.string.belize));
        sCountryMap.put("Canada", new CountryRes(R.drawable.country_ca, R.string.canada));
        sCountryMap.put("Central African Republic", new CountryRes(R.drawable.country_cf, R.string.central_african_republic));
        sCountryMap.put("Congo", new CountryRes(R.drawable.country_cg, R.string.congo));
        sCountryMap.put("Switzerland", new CountryRes(R.drawable.country_ch, R.string.switzerland));
        sCountryMap.put("Chile", new CountryRes(R.drawable.country_cl, R.string.chile));
        sCountryMap.put("Cameroon", new CountryRes(R.drawable.country_cm, R.string.cameroon));
        sCountryMap.put("China", new CountryRes(R.drawable.country_cn, R.string.china));
        sCountryMap.put("Colombia", new CountryRes(R.drawable.country_co, R.string.colombia));
        sCountryMap.put("Costa Rica", new CountryRes(R.drawable.country_cr, R.string.costa_rica));
        sCountryMap.put("Cuba", new CountryRes(R.drawable.country_cu, R.string.cuba));
        sCountryMap.put("Cyprus", new CountryRes(R.drawable.country_cy, R.string.cyprus));
        sCountryMap.put("Czech Republic", new CountryRes(R.drawable.country_cz, R.string.czech_republic));
        sCountryMap.put("Germany", new CountryRes(R.drawable.country_de, R.string.germany));
        sCountryMap.put("Djibouti", new CountryRes(R.drawable.country_dj, R.string.djibouti));
        sCountryMap.put("Denmark", new CountryRes(R.drawable.country_dk, R.string.denmark));
        sCountryMap.put("Algeria", new CountryRes(R.drawable.country_dz, R.string.algeria));
        sCountryMap.put("Estonia", new CountryRes(R.drawable.country_ee, R.string.estonia));
        sCountryMap.put("Egypt", new CountryRes(R.drawable.country_eg, R.string.egypt));
        sCountryMap.put("Spain", new CountryRes(R.drawable.country_es, R.string.spain));
        sCountryMap.put("Ethiopia", new CountryRes(R.drawable.country_et, R.string.ethiopia));
        sCountryMap.put("Finland", new CountryRes(R.drawable.country_fi, R.string.finland));
        sCountryMap.put("France", new CountryRes(R.drawable.country_fr, R.string.france));
        sCountryMap.put("Gabon", new CountryRes(R.drawable.country_ga, R.string.gabon));
        // Key and string resource both use the spelling "Kiongdom". A lookup for "United Kiongdom"
        // returns this entry, which pairs the country_gb drawable with R.string.united_kiongdom.
        sCountryMap.put("United Kiongdom", new CountryRes(R.drawable.country_gb, R.string.united_kiongdom));
        sCountryMap.put("Ghana", new CountryRes(R.drawable.country_gh, R.string.ghana));
        sCountryMap.put("Greece", new CountryRes(R.drawable.country_gr, R.string.greece));
        sCountryMap.put("Hongkong", new CountryRes(R.drawable.country_hk, R.string.hongkong));
        sCountryMap.put("Hungary", new CountryRes(R.drawable.country_hu, R.string.hungary));
        sCountryMap.put("Indonesia", new CountryRes(R.drawable.country_id, R.string.indonesia));
        sCountryMap.put("Ireland", new CountryRes(R.drawable.country_ie, R.string.ireland));
        sCountryMap.put("Israel", new CountryRes(R.drawable.country_il, R.string.israel));
        sCountryMap.put("India", new CountryRes(R.drawable.country_in, R.string.india));
        sCountryMap.put("Iraq", new CountryRes(R.drawable.country_iq, R.string.iraq));
        sCountryMap.put("Iran", new CountryRes(R.drawable.country_ir, R.string.iran));
        sCountryMap.put("Iceland", new CountryRes(R.drawable.country_is, R.string.iceland));
        sCountryMap.put("Italy", new CountryRes(R.drawable.country_it, R.string.italy));
        sCountryMap.put("Japan", new CountryRes(R.drawable.country_jp, R.string.japan));
        sCountryMap.put("Kenya", new CountryRes(R.drawable.country_ke, R.string.kenya));
        sCountryMap.put("Kyrgyzstan", new CountryRes(R.drawable.country_kg, R.string.kyrgyzstan));
        sCountryMap.put("Korea", new CountryRes(R.drawable.country_kr, R.string.korea));
        sCountryMap.put("Kuwait", new CountryRes(R.drawable.country_kw, R.string.kuwait));
        sCountryMap.put("Kazakstan", new CountryRes(R.drawable.country_kz, R.string.kazakstan));
        sCountryMap.put("Laos", new CountryRes(R.drawable.country_la, R.string.laos));
        sCountryMap.put("Liberia", new CountryRes(R.drawable.country_lr, R.string.liberia));
        sCountryMap.put("Lithuania", new CountryRes(R.drawable.country_lt, R.string.lithuania));
        sCountryMap.put("Luxembourg", new CountryRes(R.drawable.country_lu, R.string.luxembourg));
        sCountryMap.put("Libya", new CountryRes(R.drawable.country_ly, R.string.libya));
        sCountryMap.put("Morocco", new CountryRes(R.drawable.country_ma, R.string.morocco));
        sCountryMap.put("Mali", new CountryRes(R.drawable.country_ml, R.string.mali));
        sCountryMap.put("Burma", new CountryRes(R.drawable.country_mm, R.string.burma));
        sCountryMap.put("Malta", new CountryRes(R.drawable.country_mt, R.string.malta));
        sCountryMap.put("Mauritius", new CountryRes(R.drawable.country_mu, R.string.mauritius));
        sCountryMap.put("Maldives", new CountryRes(R.drawable.country_mv, R.string.maldives));
        sCountryMap.put("Mexico", new CountryRes(R.drawable.country_mx, R.string.mexico));
        sCountryMap.put("Malaysia", new CountryRes(R.drawable.country_my, R.string.malaysia));
        sCountryMap.put("Namibia", new CountryRes(R.drawable.country_na, R.string.namibia));
        sCountryMap.put("Nigeria", new CountryRes(R.drawable.country_ng, R.string.nigeria));
        sCountryMap.put("Netherlands", new CountryRes(R.drawable.country_nl, R.string.netherlands));
        sCountryMap.put("Norway", new CountryRes(R.drawable.country_no, R.string.norway));
        sCountryMap.put("New Zealand", new CountryRes(R.drawable.country_nz, R.string.new_zealand));
        sCountryMap.put("Oman", new CountryRes(R.drawable.country_om, R.string.oman));
        sCountryMap.put("Panama", new CountryRes(R.drawable.country_pa, R.string.panama));
        sCountryMap.put("Peru", new CountryRes(R.drawable.country_pe, R.string.peru));
        sCountryMap.put("Philippines", new CountryRes(R.drawable.country_ph, R.string.philippines));
        sCountryMap.put("Pakistan", new CountryRes(R.drawable.country_pk, R.string.pakistan));
        sCountryMap.put("Poland", new CountryRes(R.drawable.country_pl, R.string.poland));
        sCountryMap.put("Portugal", new CountryRes(R.drawable.country_pt, R.string.portugal));
        sCountryMap.put("Paraguay", new CountryRes(R.drawable.country_py, R.string.paraguay));
        sCountryMap.put("Qatar", new CountryRes(R.drawable.country_qa, R.string.qatar));
        sCountryMap.put("Romania", new CountryRes(R.drawable.country_ro, R.string.romania));
        sCountryMap.put("Russia", new CountryRes(R.drawable.country_ru, R.string.russia));
        sCountryMap.put("Saudi Arabia", new CountryRes(R.drawable.country_sa, R.string.saudi_arabia));
        sCountryMap.put("Sweden", new CountryRes(R.drawable.country_se, R.string.sweden));
        sCountryMap.put("Singapore", new CountryRes(R.drawable.country_sg, R.string.singapore));
        sCountryMap.put("Slovenia", new CountryRes(R.drawable.country_si, R.string.slovenia));
        sCountryMap.put("Slovakia", new CountryRes(R.drawable.country_sk, R.string.slovakia));
        sCountryMap.put("Sao Tome and Principe", new CountryRes(R.drawable.country_st, R.string.sao_tome_and_principe));
        sCountryMap.put("Chad", new CountryRes(R.drawable.country_td, R.string.chad));
        sCountryMap.put("Togo", new CountryRes(R.drawable.country_tg, R.string.togo));
        sCountryMap.put("Thailand", new CountryRes(R.drawable.country_th, R.string.thailand));
        sCountryMap.put("Tunisia", new CountryRes(R.drawable.country_tn, R.string.tunisia));
        sCountryMap.put("Turkey", new CountryRes(R.drawable.country_tr, R.string.turkey));
        sCountryMap.put("Taiwan", new CountryRes(R.drawable.country_tw, R.string.taiwan));
        sCountryMap.put("Tanzania", new CountryRes(R.drawable.country_tz, R.string.tanzania));
        sCountryMap.put("Ukraine", new CountryRes(R.drawable.country_ua, R.string.ukraine));
        sCountryMap.put("Uganda", new CountryRes(R.drawable.country_ug, R.string.uganda));
        sCountryMap.put("United States", new CountryRes(R.drawable.country_us, R.string.united_states));
        sCountryMap.put("Uruguay", new CountryRes(R.drawable.country_uy, R.string.uruguay));
        sCountryMap.put("Uzbekistan", new CountryRes(R.drawable.country_uz, R.string.uzbekistan));
        sCountryMap.put("Venezuela", new CountryRes(R.drawable.country_ve, R.string.venezuela));
        sCountryMap.put("Vietnam", new CountryRes(R.drawable.country_vn, R.string.vietnam));
        // Placed after Vietnam here but after Korea in countryMap. Since ArrayMap orders entries
        // by hash, this position does not change where or how the entry is found.
        sCountryMap.put("nkorea", new CountryRes(R.drawable.country_nkr, R.string.nkorea));
        sCountryMap.put("Yemen", new CountryRes(R.drawable.country_ye, R.string.yemen));
        sCountryMap.put("Yugoslavia", new CountryRes(R.drawable.country_yu, R.string.yugoslavia));
        sCountryMap.put("South Africa", new CountryRes(R.drawable.country_za, R.string.south_africa));
        sCountryMap.put("Zambia", new CountryRes(R.drawable.country_zm, R.string.zambia));
        sCountryMap.put("Zaire", new CountryRes(R.drawable.country_zr, R.string.zaire));
        sCountryMap.put("Zimbabwe", new CountryRes(R.drawable.country_zw, R.string.zimbabwe));
        sCountryMap.put("Croatia", new CountryRes(R.drawable.country_hr, R.string.croatia));
        sCountryMap.put("Jamaica", new CountryRes(R.drawable.country_jm, R.string.jamaica));
        sCountryMap.put("Latvia", new CountryRes(R.drawable.country_lv, R.string.latvia));
        sCountryMap.put("Liechtenstein", new CountryRes(R.drawable.country_li, R.string.liechtenstein));
        sCountryMap.put("Macedonia", new CountryRes(R.drawable.country_mk, R.string.macedonia));
        sCountryMap.put("Moldova", new CountryRes(R.drawable.country_md, R.string.moldova));
        sCountryMap.put("Monaco", new CountryRes(R.drawable.country_mc, R.string.monaco));
        sCountryMap.put("San Marino", new CountryRes(R.drawable.country_sm, R.string.san_marino));
        sCountryMap.put("Serbia", new CountryRes(R.drawable.country_rs, R.string.serbia));
        // Last entry of the static block. Both maps are complete once this put returns, and
        // nothing in this class adds to or removes from them afterwards.
        sCountryMap.put("Vatican", new CountryRes(R.drawable.country_va, R.string.vatican));
    }

    /**
     * Returns the drawable resource ID for an exact name key. Example: "Germany" finds the boxed
     * value of R.drawable.country_de and returns it as an int. The name must be one of the keys
     * listed in the static block.
     */
    public static int getCountryImageID(String name) {
        // ArrayMap.get returns null for a name that is absent, and the return type int forces that
        // Integer to be unboxed. An unknown name, a differently cased one such as "germany", or a
        // null argument therefore throws NullPointerException here instead of returning a default.
        // Callers that are unsure of the name can use getCountryRes, which returns null instead of
        // throwing.
        return countryMap.get(name);
    }

    /**
     * Returns the drawable and string resource pair for an exact name key. Example: "Canada"
     * yields the CountryRes built with R.drawable.country_ca and R.string.canada. The instance
     * returned is the one stored in the map, so repeated calls for the same name return the same
     * object.
     */
    public static CountryRes getCountryRes(String name) {
        // The result is returned without any check, so an unknown or null name yields null, not an
        // exception. Callers must handle null before using the result. For instance, "Vatican"
        // resolves, but "Vatican City" returns null.
        return sCountryMap.get(name);
    }
}
