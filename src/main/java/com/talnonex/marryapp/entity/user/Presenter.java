/*
 * Summary view of one user, extended by Detail, Geo and Recorder. Fields are protected so those
 * subclasses reach them directly, and Lombok supplies accessors and toString.
 */
package com.talnonex.marryapp.entity.user;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class Presenter {

    protected Integer userId = null;

    protected String picture = null;
    protected Integer pictureNumber = null;//主页已提交用户头像数量（包括不通过的）
    protected String nickName = null;
    protected Integer schoolProvinceId = null;
    protected Integer schoolId = null;
    protected Integer edu = null;
    protected Integer height = null;
    protected Integer age = null;
    protected Integer graduate = null;
    protected String introduce = null;
    protected String vipTime = null;

    /**
     * The verification states start at 2 instead of null, so their getters return 2 on a fresh
     * object.
     */
    protected Integer idCardState = 2;
    protected Integer studentCardState = 2;
    protected Integer propertyState = 2;
    protected Integer vehicleState = 2;
    protected Integer pictureState = 2;

    /**
     * Detail adds the matching old district ids.
     */
    protected Integer newDistrictProvinceId = null;
    protected Integer newDistrictCityId = null;
    protected Integer newDistrictId = null;

    protected Integer isLike = null;
    protected Integer likedNumber = null;

    protected String birthday = null;

    protected String allPicture = null;

    protected Integer isVipUser = null;

    protected Integer isPermanentPlatinumCard = null;

    protected String lastOnlineTime = null;

    protected String lastLoginTime = null;

}
