/*
 * Describes one request for HttpClient. Each request method records the HTTP method, a path
 * relative to the base URL, an optional body and the type that the reply data becomes, then
 * returns this same builder. Every method overwrites all four values, so a builder describes only
 * the last request chosen. Paths such as list, range or an empty one name different endpoints
 * depending on the base URL given to create.
 */
package com.miviza.basiclib.net;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miviza.basiclib.bean.BgmPage;
import com.miviza.basiclib.bean.MyNews;
import com.miviza.basiclib.bean.ReponesBean.AvatarsURLinfo;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountDto;
import com.miviza.basiclib.bean.ReponesBean.BgmAccountInfo;
import com.miviza.basiclib.bean.ReponesBean.BgmDiet;
import com.miviza.basiclib.bean.ReponesBean.BgmDrugs;
import com.miviza.basiclib.bean.ReponesBean.BgmSports;
import com.miviza.basiclib.bean.ReponesBean.UserDietRecords;
import com.miviza.basiclib.bean.ReponesBean.UserDrugRecords;
import com.miviza.basiclib.bean.ReponesBean.UserInfoParam;
import com.miviza.basiclib.bean.ReponesBean.UserSportRecords;
import com.miviza.basiclib.bean.ReponesBean.UserTestResultRecordsDto;
import com.miviza.basiclib.bean.RequestBean.AccountUpdateParam;
import com.miviza.basiclib.bean.RequestBean.Avatars2Param;
import com.miviza.basiclib.bean.RequestBean.AvatarsParam;
import com.miviza.basiclib.bean.RequestBean.BindParam;
import com.miviza.basiclib.bean.RequestBean.LoginPostbean;
import com.miviza.basiclib.bean.RequestBean.UsedDrugsParam;
import com.miviza.basiclib.bean.RequestBean.UserDietRecordsParam;
import com.miviza.basiclib.bean.RequestBean.UserDietRecordsParam1;
import com.miviza.basiclib.bean.RequestBean.UserDrugRecordsParam;
import com.miviza.basiclib.bean.RequestBean.UserSportRecordsParam;
import com.miviza.basiclib.bean.TestResultParam;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个请求：基础地址 + 路径、方法、参数或 JSON 请求体，以及返回的 data 要转成的类型
 */
public class RequestBuilder {
    /**
     * url() appends path with no separator, so this must end with a slash for the two to join
     * correctly.
     */
    final String baseUrl;
    /**
     * Before any request method runs, these describe a GET of the bare base URL. Its data would
     * become Gson's generic maps, lists, numbers and strings.
     */
    String method = "GET";
    String path = "";
    Object body;
    Type dataType = Object.class;

    protected RequestBuilder(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static RequestBuilder create(String baseUrl) {
        return new RequestBuilder(baseUrl);
    }

    String url() {
        return baseUrl + path;
    }

    /** GET，参数为名、值交替 */
    protected RequestBuilder get(String path, Type dataType, Object... params) {
        // Example: path list with params userId, 7 gives list?userId=7, and each further pair is
        // joined with an ampersand. Values pass through String.valueOf, so a null becomes the text
        // null, and names are not encoded.
        StringBuilder query = new StringBuilder(path);
        try {
            // params must hold an even count, since an odd count makes params[i + 1] run past the
            // end.
            for (int i = 0; i < params.length; i += 2) {
                query.append(i == 0 ? '?' : '&').append(params[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return call("GET", query.toString(), null, dataType);
    }

    /**
     * All four fields are overwritten together, so nothing from an earlier request on this builder
     * carries into the next.
     */
    protected RequestBuilder call(String method, String path, Object body, Type dataType) {
        this.method = method;
        this.path = path;
        this.body = body;
        this.dataType = dataType;
        return this;
    }

    private static Type listOf(Class<?> type) {
        // A parameterized List type makes Gson build elements of the given class instead of
        // generic maps.
        return TypeToken.getParameterized(List.class, type).getType();
    }

    // 账号
    public RequestBuilder getVerifyCode(String phone) {
        return getPhoneCode(phone);
    }

    public RequestBuilder getPhoneCode(String phone) {
        return get("code", String.class, "phone", phone);
    }

    public RequestBuilder getNewPhoneCode(AccountUpdateParam param) {
        return call("POST", "code", param, String.class);
    }

    public RequestBuilder updatePhone(AccountUpdateParam param) {
        return call("POST", "phone", param, String.class);
    }

    public RequestBuilder login(LoginPostbean param) {
        return call("POST", "login", param, BgmAccountDto.class);
    }

    public RequestBuilder bind(BindParam param) {
        return call("POST", "bind", param, BgmAccountInfo.class);
    }

    public RequestBuilder getAccountInfo(long accid) {
        return get("get", BgmAccountInfo.class, "id", accid);
    }

    /** 扫码绑定血糖仪：设备码记到该账号下 */
    public RequestBuilder bindDevice(long accid, String deviceCode) {
        // A plain map serializes to a JSON object with the keys id and deviceCode.
        Map<String, Object> param = new HashMap<>();
        param.put("id", accid);
        param.put("deviceCode", deviceCode);
        return call("POST", "device", param, BgmAccountInfo.class);
    }

    /** 请求体直接发到基础地址 */
    public RequestBuilder body(Object body) {
        return call("POST", "", body, Object.class);
    }

    public RequestBuilder uploadAvatar(AvatarsParam param) {
        return call("POST", "avatar/upload", param, AvatarsURLinfo.class);
    }

    public RequestBuilder updateAvatar(Avatars2Param param) {
        return call("POST", "avatar", param, Object.class);
    }

    public RequestBuilder getUserInfo(Long userId) {
        // The empty path puts the query straight after the base URL, as in base?userId=3. The d
        // package's subclass overrides this method to use the user-info path and the UserInfo
        // type.
        return get("", UserInfoParam.class, "userId", userId);
    }

    public RequestBuilder updateUserInfo(UserInfoParam param) {
        return call("POST", "", param, Object.class);
    }

    // 资讯
    public RequestBuilder getNewsPage(int page, int size, long type) {
        return getNewsList(page, size, type);
    }

    public RequestBuilder getNewsList(int page, int size, long type) {
        // An anonymous TypeToken subclass keeps the generic BgmPage of MyNews type, which a class
        // literal cannot express.
        return get("news/page", new TypeToken<BgmPage<MyNews>>() { }.getType(), "page", page, "size", size, "type", type);
    }

    public RequestBuilder searchNews(String title, int page, int size) {
        return get("news/search", new TypeToken<BgmPage<MyNews>>() { }.getType(), "title", title, "page", page, "size", size);
    }

    public RequestBuilder getNewsDetail(long id) {
        return get("news/detail", MyNews.class, "id", id);
    }

    // 食物、运动、药品库
    public RequestBuilder getFoods(long userId) {
        return get("list", listOf(BgmDiet.class), "userId", userId);
    }

    /** database/sports/ 下是运动库，data/sport/ 下是该用户的运动记录 */
    public RequestBuilder getSportData(long userId) {
        // Only the suffix of the base URL decides the element type: any base not ending in
        // database/sports/ gets UserSportRecords.
        return get("list", listOf(baseUrl.endsWith("database/sports/") ? BgmSports.class : UserSportRecords.class), "userId", userId);
    }

    public RequestBuilder getDrugs(long type) {
        return get("list", listOf(BgmDrugs.class), "type", type);
    }

    // 用药记录
    public RequestBuilder getDrugRecords(long userId) {
        return get("list", listOf(UserDrugRecords.class), "userId", userId);
    }

    public RequestBuilder addDrugRecord(UserDrugRecordsParam param) {
        // Unlike the other add methods here, this one converts the reply data to Double.
        return call("PUT", "", param, Double.class);
    }

    public RequestBuilder updateDrugRecord(long id, long userId, List<UsedDrugsParam> usedDrugs) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", id);
        param.put("userId", userId);
        // usedDrugs is sent as a JSON string inside the body, not as a nested array. One entry
        // with id 2 and value 1.5 becomes the string [{"id":2,"value":1.5}].
        param.put("usedDrugs", new Gson().toJson(usedDrugs));
        return call("POST", "", param, Object.class);
    }

    // 运动、饮食、血糖记录：PUT 新增，POST 修改，DELETE 删除，range 按时间段查
    public RequestBuilder addSportRecord(UserSportRecordsParam param) {
        return call("PUT", "", param, Object.class);
    }

    public RequestBuilder updateSportRecord(UserSportRecordsParam param) {
        return call("POST", "", param, Object.class);
    }

    private RequestBuilder delete(long id, long userId) {
        get("", Object.class, "id", id, "userId", userId);
        // This is set after get because get records GET, so the reverse order would send a GET.
        // Example: id 4 and userId 9 give ?id=4&userId=9.
        method = "DELETE";
        return this;
    }

    public RequestBuilder deleteSportRecord(long id, long userId) {
        // The delete methods for sports and meals are identical, so the base URL alone selects
        // which kind of record is removed.
        return delete(id, userId);
    }

    public RequestBuilder getSportRecords(Long userId, long start, long end) {
        // Example: userId 9, start 100 and end 200 give range?userId=9&start=100&end=200.
        return get("range", listOf(UserSportRecords.class), "userId", userId, "start", start, "end", end);
    }

    public RequestBuilder addMealRecord(UserDietRecordsParam param) {
        return call("PUT", "", param, Object.class);
    }

    public RequestBuilder updateMealRecord(UserDietRecordsParam1 param) {
        // Taking the subclass puts id into the body beside the inherited fields.
        return call("POST", "", param, Object.class);
    }

    public RequestBuilder deleteMealRecord(long id, long userId) {
        return delete(id, userId);
    }

    public RequestBuilder getMealRecords(Long userId, long start, long end) {
        return get("range", listOf(UserDietRecords.class), "userId", userId, "start", start, "end", end);
    }

    public RequestBuilder addTestResult(TestResultParam param) {
        // The same TestResultParam goes out with PUT here and with POST below, and only the method
        // tells the two apart.
        return call("PUT", "", param, Object.class);
    }

    public RequestBuilder updateTestResult(TestResultParam param) {
        return call("POST", "", param, Object.class);
    }

    public RequestBuilder getTestRecords(Long userId, long start, long end) {
        return get("range", listOf(UserTestResultRecordsDto.class), "userId", userId, "start", start, "end", end);
    }
}
