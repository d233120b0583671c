/*
 * Holds theme catalogue data that maps to JSON through Gson annotations, and can also move between
 * Android components as a Parcel or be written with Java serialization. ThemePkg holds one
 * DataBean, which holds a list of ThemePackageListBean. Each package holds ThemeListBean entries,
 * and each of those holds an optional ThemeNewPosterBean and a list of AppListBean, which in turn
 * hold PicListBean lists and one MulPara. Fields marked @Expose mirror JSON keys, while the
 * unmarked ones hold values set through setters, such as selection, progress and counts. Every
 * Parcelable class here writes its fields in one fixed order and reads them back in that same
 * order in its Parcel constructor, handing nested beans to their own writeToParcel and CREATOR, so
 * a parent's parcel contains its children's parcels inline.
 */
package com.sysalor.notes.mvvm.model.bean;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the tree. It only wraps data, and its parcel form is data written with writeParcelable,
 * so a null data survives a parcel round trip as null.
 */
public class ThemePkg implements Parcelable, Serializable {

    /**
     * Null until setData or a deserializer fills it, so callers of getData must handle null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Leaves data null. Building from a Parcel goes through CREATOR and the protected constructor
     * instead.
     */
    public ThemePkg() {
    }

    /**
     * One page of theme packages: two counts and the package list, parceled as totalSize, then
     * size, then the list.
     */
    public static class DataBean implements Parcelable, Serializable {
        /**
         * Stored exactly as received. No code here checks totalSize or size against each other or
         * against the length of themePackageList.
         */
        @Expose
        private int totalSize;
        @Expose
        private int size;
        /**
         * May be null when the source omits it. The parcel keeps that null, because writeTypedList
         * and createTypedArrayList encode a null list separately from an empty one.
         */
        @Expose
        private List<ThemePackageListBean> themePackageList;

        /**
         * The no-arg constructor leaves both counts at 0 and the list null.
         */
        public DataBean() {
        }

        public int getSize() {
            return size;
        }

        /**
         * Returns the field itself, not a copy, so adding to or removing from the returned list
         * changes this bean.
         */
        public List<ThemePackageListBean> getThemePackageList() {
            return themePackageList;
        }

        public int getTotalSize() {
            return totalSize;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setThemePackageList(List<ThemePackageListBean> themePackageList) {
            this.themePackageList = themePackageList;
        }

        public void setTotalSize(int totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * One package of themes. It is Parcelable and Cloneable, and Serializable like the
         * enclosing beans.
         */
        public static class ThemePackageListBean implements Parcelable, Cloneable, Serializable {
            @Expose
            private String themePackageId;
            /**
             * A plain int. When Gson builds this bean through its no-arg constructor, a missing
             * key leaves it at 0.
             */
            @Expose
            private int themePackageType;
            @Expose
            private String themePackageTitle;
            @Expose
            private String themePackageDescription;
            @Expose
            private int themePackageStyle;
            @Expose
            private String themePackageMainPic;
            @Expose
            private List<ThemeListBean> themeList;

            /**
             * Public int codes that this class only declares and never compares with a field
             * itself. Their values are all distinct, so they can serve together as case labels in
             * one switch.
             */
            public static final int AD = 1;
            public static final int ONE = 6;
            public static final int TWO = 4;
            public static final int THREE = 5;
            public static final int FONT = 8;//字体
            public static final int WEB_AD = 17;//广告

            /**
             * Shallow copy via Object.clone. Strings and ints are copied, but the copy shares the
             * same themeList object, so adding to or removing from one package's list changes the
             * other's. Implementing Cloneable is what keeps super.clone from throwing
             * CloneNotSupportedException.
             */
            @Override
            public Object clone() throws CloneNotSupportedException {
                return super.clone();
            }

            public List<ThemeListBean> getThemeList() {
                return themeList;
            }

            public String getThemePackageDescription() {
                return themePackageDescription;
            }

            public String getThemePackageId() {
                return themePackageId;
            }

            public String getThemePackageMainPic() {
                return themePackageMainPic;
            }

            public int getThemePackageStyle() {
                return themePackageStyle;
            }

            public String getThemePackageTitle() {
                return themePackageTitle;
            }

            public int getThemePackageType() {
                return themePackageType;
            }

            public void setThemeList(List<ThemeListBean> themeList) {
                this.themeList = themeList;
            }

            public void setThemePackageDescription(String themePackageDescription) {
                this.themePackageDescription = themePackageDescription;
            }

            public void setThemePackageId(String themePackageId) {
                this.themePackageId = themePackageId;
            }

            public void setThemePackageMainPic(String themePackageMainPic) {
                this.themePackageMainPic = themePackageMainPic;
            }

            public void setThemePackageStyle(int themePackageStyle) {
                this.themePackageStyle = themePackageStyle;
            }

            public void setThemePackageTitle(String themePackageTitle) {
                this.themePackageTitle = themePackageTitle;
            }

            public void setThemePackageType(int themePackageType) {
                this.themePackageType = themePackageType;
            }

            /**
             * Returns 0, meaning the parcel holds no file descriptors. The same value is returned
             * by every describeContents in this tree.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the seven fields in declaration order. The protected constructor below must
             * read them back in exactly this order and with the same types, or every later value
             * is read from the wrong position.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.themePackageId);
                dest.writeInt(this.themePackageType);
                dest.writeString(this.themePackageTitle);
                dest.writeString(this.themePackageDescription);
                dest.writeInt(this.themePackageStyle);
                dest.writeString(this.themePackageMainPic);
                // Each ThemeListBean is written through its own writeToParcel. A null list is
                // written as a length of -1 and comes back null.
                dest.writeTypedList(this.themeList);
            }

            public ThemePackageListBean() {
            }

            /**
             * Reached through CREATOR. Reads the values in the order writeToParcel wrote them.
             */
            protected ThemePackageListBean(Parcel in) {
                this.themePackageId = in.readString();
                this.themePackageType = in.readInt();
                this.themePackageTitle = in.readString();
                this.themePackageDescription = in.readString();
                this.themePackageStyle = in.readInt();
                this.themePackageMainPic = in.readString();
                // ThemeListBean.CREATOR rebuilds each element. The result is a new ArrayList, not
                // the list object that was written.
                this.themeList = in.createTypedArrayList(ThemeListBean.CREATOR);
            }

            /**
             * Passed to createTypedArrayList by DataBean's Parcel constructor. newArray only
             * allocates a null-filled array of the requested size.
             */
            public static final Creator<ThemePackageListBean> CREATOR = new Creator<ThemePackageListBean>() {
                @Override
                public ThemePackageListBean createFromParcel(Parcel source) {
                    return new ThemePackageListBean(source);
                }

                @Override
                public ThemePackageListBean[] newArray(int size) {
                    return new ThemePackageListBean[size];
                }
            };

            /**
             * One theme inside a package: JSON fields plus counters and flags set through setters,
             * with an optional poster and a list of AppListBean items.
             */
            public static class ThemeListBean implements Parcelable, Serializable {
                @Expose
                private String themeId;
                @Expose
                private String themeImage;
                /**
                 * Starts non-null, so a hand-built bean, or one Gson fills through the no-arg
                 * constructor from JSON lacking this key, returns a non-null value. Reading from a
                 * Parcel overwrites it with whatever was written, which can be null.
                 */
                @Expose
                private String themeImage2 = "";
                @Expose
                private String themeTitle;
                @Expose
                private String themeDescription;
                @Expose
                private String themeDescription2;
                @Expose
                private String themeWebLink;
                /**
                 * The single int read by is3dBackground, isHDBackground and isVipMaterial below.
                 * One value can make more than one of them true.
                 */
                @Expose
                private int themeAdLock;
                @Expose
                private List<AppListBean> appList;
                @Expose
                private int themeShowType;
                /**
                 * Nested object. It is null when the source has no poster, and it is parceled as
                 * null in that case.
                 */
                @Expose
                private ThemeNewPosterBean themeNewPoster;
                private int downnum;
                private int cancelfavor;
                private int favor;
                /**
                 * expirationDate and isExists are not written by writeToParcel, so a copy made
                 * through a Parcel has null and false here. Both do go through Java serialization,
                 * since neither is transient.
                 */
                private String expirationDate;
                /**
                 * Separate from the package's field of the same name and set only through its own
                 * setter. In the parcel it comes right after themeTitle.
                 */
                private String themePackageDescription;
                private boolean isExists = false;

                public List<AppListBean> getAppList() {
                    return appList;
                }

                public int getCancelfavor() {
                    return cancelfavor;
                }

                public int getDownnum() {
                    return downnum;
                }

                public String getExpirationDate() {
                    return expirationDate;
                }

                public int getFavor() {
                    return favor;
                }

                public int getThemeAdLock() {
                    return themeAdLock;
                }

                public String getThemeDescription() {
                    return themeDescription;
                }

                public String getThemeDescription2() {
                    return themeDescription2;
                }

                public String getThemeId() {
                    return themeId;
                }

                public String getThemeImage() {
                    return themeImage;
                }

                public String getThemeImage2() {
                    return themeImage2;
                }

                public ThemeNewPosterBean getThemeNewPoster() {
                    return themeNewPoster;
                }

                public String getThemePackageDescription() {
                    return themePackageDescription;
                }

                public int getThemeShowType() {
                    return themeShowType;
                }

                public String getThemeTitle() {
                    return themeTitle;
                }

                public String getThemeWebLink() {
                    return themeWebLink;
                }

                /**
                 * True for themeAdLock 8 or 9. For example, 9 also makes isVipMaterial true, while
                 * 8 makes only this method true.
                 */
                public boolean is3dBackground() {
                    return themeAdLock == 8 || themeAdLock == 9;
                }

                public boolean isExists() {
                    return this.isExists;
                }

                /**
                 * True for 3 or 4. With 4, isVipMaterial is true as well; with 3 it is not.
                 */
                public boolean isHDBackground() {
                    return themeAdLock == 3 || themeAdLock == 4;
                }

                /**
                 * True for 1, 4 or 9, where 1 is the only one outside the 3D and HD sets. Any
                 * other value, including the default 0, makes all three predicates false.
                 */
                public boolean isVipMaterial() {
                    return themeAdLock == 9 || themeAdLock == 4 || themeAdLock == 1;
                }

                public void setAppList(List<AppListBean> appList) {
                    this.appList = appList;
                }

                public void setCancelfavor(int cancelfavor) {
                    this.cancelfavor = cancelfavor;
                }

                public void setDownnum(int downnum) {
                    this.downnum = downnum;
                }

                public void setExists(boolean exists) {
                    isExists = exists;
                }

                public void setExpirationDate(String expirationDate) {
                    this.expirationDate = expirationDate;
                }

                public void setFavor(int favor) {
                    this.favor = favor;
                }

                public void setThemeAdLock(int themeAdLock) {
                    this.themeAdLock = themeAdLock;
                }

                public void setThemeDescription(String themeDescription) {
                    this.themeDescription = themeDescription;
                }

                public void setThemeDescription2(String themeDescription2) {
                    this.themeDescription2 = themeDescription2;
                }

                public void setThemeId(String themeId) {
                    this.themeId = themeId;
                }

                public void setThemeImage(String themeImage) {
                    this.themeImage = themeImage;
                }

                public void setThemeImage2(String themeImage2) {
                    this.themeImage2 = themeImage2;
                }

                public void setThemeNewPoster(ThemeNewPosterBean themeNewPoster) {
                    this.themeNewPoster = themeNewPoster;
                }

                public void setThemePackageDescription(String themePackageDescription) {
                    this.themePackageDescription = themePackageDescription;
                }

                public void setThemeShowType(int themeShowType) {
                    this.themeShowType = themeShowType;
                }

                public void setThemeTitle(String themeTitle) {
                    this.themeTitle = themeTitle;
                }

                public void setThemeWebLink(String themeWebLink) {
                    this.themeWebLink = themeWebLink;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * The order here is not declaration order: themePackageDescription follows
                 * themeTitle, and themeShowType comes before the descriptions. The Parcel
                 * constructor mirrors it step by step, so a field moved in one method must be
                 * moved in the other.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.themeId);
                    dest.writeString(this.themeImage);
                    dest.writeString(this.themeImage2);
                    dest.writeString(this.themeTitle);
                    dest.writeString(this.themePackageDescription);
                    dest.writeInt(this.themeShowType);
                    dest.writeString(this.themeDescription);
                    dest.writeString(this.themeDescription2);
                    dest.writeString(this.themeWebLink);
                    // Writes the poster's class name and then its fields, or a null marker when
                    // there is no poster.
                    dest.writeParcelable(this.themeNewPoster, flags);
                    dest.writeInt(this.themeAdLock);
                    // Nested AppListBean parcels, each carrying its own Bitmap and MulPara.
                    dest.writeTypedList(this.appList);
                    dest.writeInt(this.downnum);
                    dest.writeInt(this.cancelfavor);
                    dest.writeInt(this.favor);
                }

                public ThemeListBean() {
                }

                /**
                 * Reads back in writeToParcel's order. A field added to one method must be added
                 * at the same position in the other.
                 */
                protected ThemeListBean(Parcel in) {
                    this.themeId = in.readString();
                    this.themeImage = in.readString();
                    // Overwrites the field's initial value, so a null written here stays null
                    // after the round trip.
                    this.themeImage2 = in.readString();
                    this.themeTitle = in.readString();
                    this.themePackageDescription = in.readString();
                    this.themeShowType = in.readInt();
                    this.themeDescription = in.readString();
                    this.themeDescription2 = in.readString();
                    this.themeWebLink = in.readString();
                    // The class loader lets readParcelable resolve the written class name to
                    // ThemeNewPosterBean and its CREATOR.
                    this.themeNewPoster = in.readParcelable(ThemeNewPosterBean.class.getClassLoader());
                    this.themeAdLock = in.readInt();
                    // AppListBean.CREATOR calls AppListBean's protected Parcel constructor, which
                    // is the only constructor that class declares.
                    this.appList = in.createTypedArrayList(AppListBean.CREATOR);
                    this.downnum = in.readInt();
                    this.cancelfavor = in.readInt();
                    this.favor = in.readInt();
                }

                /**
                 * Passed to createTypedArrayList by ThemePackageListBean's Parcel constructor.
                 */
                public static final Parcelable.Creator<ThemeListBean> CREATOR = new Parcelable.Creator<ThemeListBean>() {
                    @Override
                    public ThemeListBean createFromParcel(Parcel source) {
                        return new ThemeListBean(source);
                    }

                    @Override
                    public ThemeListBean[] newArray(int size) {
                        return new ThemeListBean[size];
                    }
                };

                /**
                 * Poster image address and size. It is Parcelable and Serializable, like
                 * ThemeListBean, which holds it.
                 */
                public static class ThemeNewPosterBean implements Parcelable, Serializable {
                    /**
                     * The poster address and two int dimensions, stored as given. Nothing checks
                     * that the dimensions are positive, and both default to 0.
                     */
                    @Expose
                    private String themeNewPosterUrl;
                    @Expose
                    private int themeNewPosterHeight;
                    @Expose
                    private int themeNewPosterWidth;

                    public int getThemeNewPosterHeight() {
                        return themeNewPosterHeight;
                    }

                    public String getThemeNewPosterUrl() {
                        return themeNewPosterUrl;
                    }

                    public int getThemeNewPosterWidth() {
                        return themeNewPosterWidth;
                    }

                    public void setThemeNewPosterHeight(int themeNewPosterHeight) {
                        this.themeNewPosterHeight = themeNewPosterHeight;
                    }

                    public void setThemeNewPosterUrl(String themeNewPosterUrl) {
                        this.themeNewPosterUrl = themeNewPosterUrl;
                    }

                    public void setThemeNewPosterWidth(int themeNewPosterWidth) {
                        this.themeNewPosterWidth = themeNewPosterWidth;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Writes url, then height, then width, with height before width. The Parcel
                     * constructor matches this order.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.themeNewPosterUrl);
                        dest.writeInt(this.themeNewPosterHeight);
                        dest.writeInt(this.themeNewPosterWidth);
                    }

                    public ThemeNewPosterBean() {
                    }

                    /**
                     * Reads url, height and width in the order they were written.
                     */
                    protected ThemeNewPosterBean(Parcel in) {
                        this.themeNewPosterUrl = in.readString();
                        this.themeNewPosterHeight = in.readInt();
                        this.themeNewPosterWidth = in.readInt();
                    }

                    /**
                     * Found by name through readParcelable in ThemeListBean's Parcel constructor.
                     */
                    public static final Parcelable.Creator<ThemeNewPosterBean> CREATOR = new Parcelable.Creator<ThemeNewPosterBean>() {
                        @Override
                        public ThemeNewPosterBean createFromParcel(Parcel source) {
                            return new ThemeNewPosterBean(source);
                        }

                        @Override
                        public ThemeNewPosterBean[] newArray(int size) {
                            return new ThemeNewPosterBean[size];
                        }
                    };
                }

                public static class AppListBean implements Parcelable, Serializable {
                    @Expose
                    private String id;
                    @Expose
                    @SerializedName(value = "categoryId", alternate = {"categoryid"})
                    private int categoryId;
                    @Expose
                    @SerializedName(value = "suolueIcon", alternate = {"suolueicon"})
                    private String suolueIcon;
                    @Expose
                    private String sourceIcon;
                    @Expose
                    @SerializedName(value = "showIcon", alternate = {"showicon"})
                    private String showIcon;
                    @Expose
                    @SerializedName(value = "showType", alternate = {"showtype"})
                    private int showType;
                    /**
                     * Accepts "resources_url" as well as "resourcesUrl" on input. On output the
                     * key is always "resourcesUrl".
                     */
                    @Expose
                    @SerializedName(value = "resourcesUrl", alternate = {"resources_url"})
                    private String resourcesUrl;
                    @Expose
                    private String banner;
                    @Expose
                    private String name;
                    /**
                     * Separate from ThemeListBean.themeAdLock. No predicate in this class reads
                     * it.
                     */
                    @Expose
                    private int adLock;
                    @Expose
                    private String color;
                    /**
                     * Accepts "picList" or "piclist". Each element is built as a PicListBean.
                     */
                    @Expose
                    @SerializedName(value = "picList", alternate = {"piclist"})
                    private List<PicListBean> picList;
                    private String thumbnailIcon;//封面图
                    private String themeId;
                    private String themeTitle;
                    private String themeDesc;
                    /**
                     * transient keeps Java serialization from writing the Bitmap, which is not
                     * Serializable, so a serialized copy comes back with null here. Gson also
                     * skips transient fields by default. The Parcel path, by contrast, does carry
                     * the Bitmap.
                     */
                    private transient Bitmap originBitmap;//原图
                    private boolean isSelected;
                    private String config;

                    /**
                     * Read through getMulPara, which never returns null. It is written to the
                     * parcel as the raw field, which can be null.
                     */
                    private MulPara mulPara;
                    /**
                     * Floats stored as given. No range is enforced here for intensity or progress.
                     */
                    private float intensity;
                    private float progress;
                    private int materialSourceType;

                    /**
                     * The only constructor AppListBean declares. It reads fields in
                     * writeToParcel's order, which differs from declaration order: showIcon,
                     * resourcesUrl and showType come before sourceIcon.
                     */
                    protected AppListBean(Parcel in) {
                        this.id = in.readString();
                        this.categoryId = in.readInt();
                        this.suolueIcon = in.readString();
                        this.showIcon = in.readString();
                        this.resourcesUrl = in.readString();
                        this.showType = in.readInt();
                        this.sourceIcon = in.readString();
                        this.banner = in.readString();
                        this.name = in.readString();
                        this.adLock = in.readInt();
                        this.color = in.readString();
                        this.thumbnailIcon = in.readString();
                        this.themeId = in.readString();
                        this.themeTitle = in.readString();
                        this.themeDesc = in.readString();
                        // A boolean travels as one byte. writeToParcel writes 1 or 0, and any
                        // non-zero byte reads as true.
                        this.isSelected = in.readByte() != 0;
                        // The Bitmap is rebuilt from the parcel, or is null if none was written.
                        this.originBitmap = in.readParcelable(Bitmap.class.getClassLoader());
                        this.config = in.readString();
                        this.intensity = in.readFloat();
                        this.progress = in.readFloat();
                        this.materialSourceType = in.readInt();
                        this.picList = in.createTypedArrayList(PicListBean.CREATOR);
                        // The last value in the parcel. It is null if mulPara was null when
                        // written, which getMulPara later replaces.
                        this.mulPara = in.readParcelable(MulPara.class.getClassLoader());
                    }

                    public int getAdLock() {
                        return adLock;
                    }

                    public String getBanner() {
                        return banner;
                    }

                    public int getCategoryId() {
                        return categoryId;
                    }

                    public String getColor() {
                        return color;
                    }

                    public String getConfig() {
                        return config;
                    }

                    public String getId() {
                        return id;
                    }

                    public float getIntensity() {
                        return intensity;
                    }

                    public int getMaterialSourceType() {
                        return materialSourceType;
                    }

                    /**
                     * Lazily creates a MulPara with system, expertId and topics empty, and keeps
                     * it in the field. Later calls return the same object, so changes made through
                     * it stick. After setMulPara(null), the next call creates a fresh one.
                     */
                    public MulPara getMulPara() {
                        if (mulPara == null) {
                            mulPara = new MulPara("", "", "");
                        }
                        return mulPara;
                    }

                    public String getName() {
                        return name;
                    }

                    /**
                     * May be null, for example after Java deserialization, since the field is
                     * transient.
                     */
                    public Bitmap getOriginBitmap() {
                        return originBitmap;
                    }

                    /**
                     * Returns the list field itself, so changes through the result affect this
                     * bean.
                     */
                    public List<PicListBean> getPicList() {
                        return picList;
                    }

                    public float getProgress() {
                        return progress;
                    }

                    public String getResourcesUrl() {
                        return resourcesUrl;
                    }

                    public String getShowIcon() {
                        return showIcon;
                    }

                    public int getShowType() {
                        return showType;
                    }

                    public String getSourceIcon() {
                        return sourceIcon;
                    }

                    public String getSuolueIcon() {
                        return suolueIcon;
                    }

                    public String getThemeDesc() {
                        return themeDesc;
                    }

                    public String getThemeId() {
                        return themeId;
                    }

                    public String getThemeTitle() {
                        return themeTitle;
                    }

                    public String getThumbnailIcon() {
                        return thumbnailIcon;
                    }

                    public boolean isSelected() {
                        return isSelected;
                    }

                    public void setAdLock(int adLock) {
                        this.adLock = adLock;
                    }

                    public void setBanner(String banner) {
                        this.banner = banner;
                    }

                    public void setCategoryId(int categoryId) {
                        this.categoryId = categoryId;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }

                    public void setConfig(String config) {
                        this.config = config;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setIntensity(float intensity) {
                        this.intensity = intensity;
                    }

                    public void setMaterialSourceType(int materialSourceType) {
                        this.materialSourceType = materialSourceType;
                    }

                    public void setMulPara(MulPara mulPara) {
                        this.mulPara = mulPara;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setOriginBitmap(Bitmap originBitmap) {
                        this.originBitmap = originBitmap;
                    }

                    public void setPicList(List<PicListBean> picList) {
                        this.picList = picList;
                    }

                    public void setProgress(float progress) {
                        this.progress = progress;
                    }

                    public void setResourcesUrl(String resourcesUrl) {
                        this.resourcesUrl = resourcesUrl;
                    }

                    public void setSelected(boolean selected) {
                        isSelected = selected;
                    }

                    public void setShowIcon(String showIcon) {
                        this.showIcon = showIcon;
                    }

                    public void setShowType(int showType) {
                        this.showType = showType;
                    }

                    public void setSourceIcon(String sourceIcon) {
                        this.sourceIcon = sourceIcon;
                    }

                    public void setSuolueIcon(String suolueIcon) {
                        this.suolueIcon = suolueIcon;
                    }

                    public void setThemeDesc(String themeDesc) {
                        this.themeDesc = themeDesc;
                    }

                    public void setThemeId(String themeId) {
                        this.themeId = themeId;
                    }

                    public void setThemeTitle(String themeTitle) {
                        this.themeTitle = themeTitle;
                    }

                    public void setThumbnailIcon(String thumbnailIcon) {
                        this.thumbnailIcon = thumbnailIcon;
                    }


                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Writes twenty-three values in a fixed order. The Parcel constructor must
                     * match it entry for entry.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.id);
                        dest.writeInt(this.categoryId);
                        dest.writeString(this.suolueIcon);
                        dest.writeString(this.showIcon);
                        dest.writeString(this.resourcesUrl);
                        dest.writeInt(this.showType);
                        dest.writeString(this.sourceIcon);
                        dest.writeString(this.banner);
                        dest.writeString(this.name);
                        dest.writeInt(this.adLock);
                        dest.writeString(this.color);
                        dest.writeString(this.thumbnailIcon);
                        dest.writeString(this.themeId);
                        dest.writeString(this.themeTitle);
                        dest.writeString(this.themeDesc);
                        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
                        // The Bitmap goes through its own Parcelable form, so the parcel grows
                        // with the image.
                        dest.writeParcelable(this.originBitmap, flags);
                        dest.writeString(this.config);
                        dest.writeFloat(this.intensity);
                        dest.writeFloat(this.progress);
                        dest.writeInt(this.materialSourceType);
                        dest.writeTypedList(this.picList);
                        // Writes this.mulPara directly rather than calling getMulPara(), so a bean
                        // whose MulPara was never requested or set writes null here.
                        dest.writeParcelable(this.mulPara, flags);
                    }

                    public static class PicListBean implements Parcelable, Serializable {
                        private String idName;
                        @Expose
                        private String icon;
                        @Expose
                        private String pic;
                        /**
                         * The size fields are strings that start non-null. Nothing here parses
                         * them as numbers, so callers must handle text that is not numeric.
                         */
                        @Expose
                        private String iconWidth = "";
                        @Expose
                        private String iconHeight = "";
                        @Expose
                        private String picWidth = "";
                        @Expose
                        private String picHeight = "";
                        /**
                         * A float, 0 unless the source or a setter supplies another value.
                         */
                        @Expose
                        private float fileSize = 0.0f;
                        @Expose
                        private String fileId = "";
                        /**
                         * likeNum and completeNum default to 0 and are stored as given.
                         */
                        @Expose
                        private int likeNum = 0;
                        @Expose
                        private int completeNum = 0;
                        private int adLock;

                        public int getAdLock() {
                            return adLock;
                        }

                        public int getCompleteNum() {
                            return completeNum;
                        }

                        public String getFileId() {
                            return fileId;
                        }

                        public float getFileSize() {
                            return fileSize;
                        }

                        public String getIcon() {
                            return icon;
                        }

                        public String getIconHeight() {
                            return iconHeight;
                        }

                        public String getIconWidth() {
                            return iconWidth;
                        }

                        public String getIdName() {
                            return idName;
                        }

                        public int getLikeNum() {
                            return likeNum;
                        }

                        public String getPic() {
                            return pic;
                        }

                        public String getPicHeight() {
                            return picHeight;
                        }

                        public String getPicWidth() {
                            return picWidth;
                        }

                        public void setAdLock(int adLock) {
                            this.adLock = adLock;
                        }

                        public void setCompleteNum(int completeNum) {
                            this.completeNum = completeNum;
                        }

                        public void setFileId(String fileId) {
                            this.fileId = fileId;
                        }

                        public void setFileSize(float fileSize) {
                            this.fileSize = fileSize;
                        }

                        public void setIcon(String icon) {
                            this.icon = icon;
                        }

                        public void setIconHeight(String iconHeight) {
                            this.iconHeight = iconHeight;
                        }

                        public void setIconWidth(String iconWidth) {
                            this.iconWidth = iconWidth;
                        }

                        public void setIdName(String idName) {
                            this.idName = idName;
                        }

                        public void setLikeNum(int likeNum) {
                            this.likeNum = likeNum;
                        }

                        public void setPic(String pic) {
                            this.pic = pic;
                        }

                        public void setPicHeight(String picHeight) {
                            this.picHeight = picHeight;
                        }

                        public void setPicWidth(String picWidth) {
                            this.picWidth = picWidth;
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        /**
                         * Writes all twelve fields in declaration order. The Parcel constructor
                         * reads the same twelve values in the same order.
                         */
                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeString(this.idName);
                            dest.writeString(this.icon);
                            dest.writeString(this.pic);
                            dest.writeString(this.iconWidth);
                            dest.writeString(this.iconHeight);
                            dest.writeString(this.picWidth);
                            dest.writeString(this.picHeight);
                            dest.writeFloat(this.fileSize);
                            dest.writeString(this.fileId);
                            dest.writeInt(this.likeNum);
                            dest.writeInt(this.completeNum);
                            dest.writeInt(this.adLock);
                        }

                        /**
                         * Reads the values in that order. The strings that start non-null take
                         * whatever was written, null included.
                         */
                        protected PicListBean(Parcel in) {
                            this.idName = in.readString();
                            this.icon = in.readString();
                            this.pic = in.readString();
                            // Overwrites the initial value with the parceled one.
                            this.iconWidth = in.readString();
                            this.iconHeight = in.readString();
                            this.picWidth = in.readString();
                            this.picHeight = in.readString();
                            this.fileSize = in.readFloat();
                            this.fileId = in.readString();
                            this.likeNum = in.readInt();
                            this.completeNum = in.readInt();
                            this.adLock = in.readInt();
                        }

                        /**
                         * Passed to createTypedArrayList by AppListBean's Parcel constructor.
                         */
                        public static final Parcelable.Creator<PicListBean> CREATOR = new Parcelable.Creator<PicListBean>() {
                            @Override
                            public PicListBean createFromParcel(Parcel source) {
                                return new PicListBean(source);
                            }

                            @Override
                            public PicListBean[] newArray(int size) {
                                return new PicListBean[size];
                            }
                        };
                    }

                    /**
                     * Eight string fields that start non-null. They become null only if a
                     * constructor argument, a setter or a Parcel supplies null.
                     */
                    public static class MulPara implements Parcelable, Serializable {
                        private String style = "";
                        private String system = "";
                        private String expertId = "";
                        private String topics = "";
                        private String upImage = "";
                        private String disclaimer = "";
                        private String username = "";
                        private String gender = "";

                        /**
                         * Sets system, expertId and topics and leaves the other five as
                         * initialised. The argument order is system, expertId, topics, while style
                         * comes first in the fields. getMulPara passes three empty strings.
                         */
                        public MulPara(String system, String expertId, String topics) {
                            this.system = system;
                            this.expertId = expertId;
                            this.topics = topics;
                        }

                        public String getDisclaimer() {
                            return disclaimer;
                        }

                        public String getExpertId() {
                            return expertId;
                        }

                        public String getGender() {
                            return gender;
                        }

                        public String getStyle() {
                            return style;
                        }

                        public String getSystem() {
                            return system;
                        }

                        public String getTopics() {
                            return topics;
                        }

                        public String getUpImage() {
                            return upImage;
                        }

                        public String getUsername() {
                            return username;
                        }

                        public void setDisclaimer(String disclaimer) {
                            this.disclaimer = disclaimer;
                        }

                        public void setExpertId(String expertId) {
                            this.expertId = expertId;
                        }

                        public void setGender(String gender) {
                            this.gender = gender;
                        }

                        public void setStyle(String style) {
                            this.style = style;
                        }

                        public void setSystem(String system) {
                            this.system = system;
                        }

                        public void setTopics(String topics) {
                            this.topics = topics;
                        }

                        public void setUpImage(String upImage) {
                            this.upImage = upImage;
                        }

                        public void setUsername(String username) {
                            this.username = username;
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        /**
                         * Writes in field declaration order, style first, which differs from the
                         * public constructor's argument order. The Parcel constructor reads in
                         * this same order.
                         */
                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            dest.writeString(this.style);
                            dest.writeString(this.system);
                            dest.writeString(this.expertId);
                            dest.writeString(this.topics);
                            dest.writeString(this.upImage);
                            dest.writeString(this.disclaimer);
                            dest.writeString(this.username);
                            dest.writeString(this.gender);
                        }

                        /**
                         * Reads the eight strings back. Any null that was written comes back null,
                         * replacing the initial value.
                         */
                        protected MulPara(Parcel in) {
                            this.style = in.readString();
                            this.system = in.readString();
                            this.expertId = in.readString();
                            this.topics = in.readString();
                            this.upImage = in.readString();
                            this.disclaimer = in.readString();
                            this.username = in.readString();
                            this.gender = in.readString();
                        }

                        /**
                         * Found through readParcelable in AppListBean's Parcel constructor, by the
                         * class name that writeParcelable recorded.
                         */
                        public static final Creator<MulPara> CREATOR = new Creator<MulPara>() {
                            @Override
                            public MulPara createFromParcel(Parcel source) {
                                return new MulPara(source);
                            }

                            @Override
                            public MulPara[] newArray(int size) {
                                return new MulPara[size];
                            }
                        };
                    }


                    /**
                     * Passed to createTypedArrayList by ThemeListBean's Parcel constructor.
                     * newArray serves array reads.
                     */
                    public static final Parcelable.Creator<AppListBean> CREATOR = new Parcelable.Creator<AppListBean>() {
                        @Override
                        public AppListBean createFromParcel(Parcel source) {
                            return new AppListBean(source);
                        }

                        @Override
                        public AppListBean[] newArray(int size) {
                            return new AppListBean[size];
                        }
                    };
                }
            }
        }

        /**
         * Reads totalSize, size and then the package list, matching writeToParcel below. It sits
         * after the nested classes but belongs to DataBean.
         */
        protected DataBean(Parcel in) {
            this.totalSize = in.readInt();
            this.size = in.readInt();
            this.themePackageList = in.createTypedArrayList(ThemePackageListBean.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the ints first, then the typed list. A null list comes back null, and an empty
         * list comes back empty.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.totalSize);
            dest.writeInt(this.size);
            dest.writeTypedList(this.themePackageList);
        }


        /**
         * Used by ThemePkg's readParcelable, through the class name that writeParcelable records.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records DataBean's class name before its fields, which is why the
        // constructor passes a class loader when reading.
        dest.writeParcelable(this.data, flags);
    }


    /**
     * Reads the single nested DataBean, or null if data was null when written.
     */
    protected ThemePkg(Parcel in) {
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * The entry point for rebuilding the whole tree: createFromParcel reads data, which in turn
     * reads every package, theme, item and picture.
     */
    public static final Creator<ThemePkg> CREATOR = new Creator<ThemePkg>() {
        @Override
        public ThemePkg createFromParcel(Parcel source) {
            return new ThemePkg(source);
        }

        @Override
        public ThemePkg[] newArray(int size) {
            return new ThemePkg[size];
        }
    };
}
