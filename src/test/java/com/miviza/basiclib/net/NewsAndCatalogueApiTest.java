/*
 * Reads a news page, a news list, a search and a news detail from the test backend. It also loads
 * the drug, sport and diet catalogues through HttpDrug, HttpSport and HttpDiet, which fill static
 * lists that the test then queries. The three loads run asynchronously and are polled together
 * with one await.
 */
package com.miviza.basiclib.net;

import com.miviza.basiclib.bean.BgmPage;
import com.miviza.basiclib.bean.MyNews;
import com.miviza.basiclib.base.AppCache;
import com.miviza.basiclib.bean.ReponesBean.BgmDrugs;
import com.miviza.basiclib.bean.RequestHttp.HttpDiet;
import com.miviza.basiclib.bean.RequestHttp.HttpDrug;
import com.miviza.basiclib.bean.RequestHttp.HttpSport;

import org.junit.Test;

import java.util.List;

import backend.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NewsAndCatalogueApiTest extends BackendTest {
    private static final String A = "http://203.0.113.10:8080/bgm-api/";
    private static final String B = "http://203.0.113.1:8080/bgm-api/";

    /**
     * Unwraps the page a news request returns into its item list. The cast is unchecked because
     * the response data is untyped.
     */
    @SuppressWarnings("unchecked")
    private static List<MyNews> news(RequestBuilder request) {
        return ((BgmPage<MyNews>) call(request).getData()).getList();
    }

    @Test
    public void newsPageSearchAndDetail() {
        List<MyNews> page = news(RequestBuilder.create(A).getNewsPage(0, 4, -1L));
        assertEquals(4, page.size());
        // The first two items must come in non-increasing createTime order.
        assertTrue(page.get(0).getCreateTime() >= page.get(1).getCreateTime());
        for (MyNews item : news(com.miviza.basiclib.http.RequestBuilder.create(A).getNewsList(0, 10, 2))) {
            assertFalse(item.getTitle().isEmpty());
        }
        MyNews first = news(com.miviza.basiclib.http.RequestBuilder.create(A).searchNews("血糖", 0, 10)).get(0);
        assertTrue(first.getTitle().contains("血糖"));

        MyNews detail = (MyNews) call(RequestBuilder.create(B).getNewsDetail(first.getId())).getData();
        assertEquals(first.getTitle(), detail.getTitle());
        assertTrue(detail.getContent().startsWith("<p>"));
        // Fetching the detail raises its read count, so the detail must carry the listed count
        // plus one.
        assertEquals(first.getReadNum() + 1, detail.getReadNum().longValue());
    }

    @Test
    public void cataloguesLoadIntoHttpDrugSportAndDiet() {
        long accid = login().getAccid();
        // The drug list is cleared so the await below waits for this load, not for a list left by
        // an earlier test.
        AppCache.setDrugList(null);
        new HttpDrug().getHttpDrug(accid);
        new HttpSport().getHttpSport(accid);
        new HttpDiet().getHttpdiet(accid);
        await(() -> AppCache.getDrugList() != null && !HttpSport.getSportJsonNameList().isEmpty()
                && !HttpDiet.getdietJsonNameList().isEmpty());
        BgmDrugs drug = AppCache.getDrugList().get(0);
        assertEquals(drug, AppCache.getDrugById(drug.getId()));
        BgmDrugs noPinyin = new BgmDrugs(), noName = new BgmDrugs();  // catalogue entries missing a field
        noPinyin.setDrgNameu("胰岛素笔");
        noName.setPinyin("yds");
        // The two incomplete entries are appended before the pinyin lookup, so getDrugByPinYin
        // must get past them and still find the real drug.
        AppCache.getDrugList().add(noPinyin);
        AppCache.getDrugList().add(noName);
        assertTrue(HttpDrug.getDrugByPinYin(drug.getPinyin()).contains(drug));
        assertTrue(HttpSport.getSportList().get(0).getSportEnergy().doubleValue() > 0);
        assertTrue(HttpDiet.getdietList().get(0).getFoodEnergy().floatValue() > 0);
    }
}
