/*
 * Holds everything needed to draw one chart: bottom labels, an array of chart-library Entry lists,
 * series colors and legend names, a title, left and right y-axis labels, and a flag for the right
 * axis. It implements Parcelable so it can travel in a Bundle or Intent. The parcel constructor
 * and writeToParcel are a matched pair.
 */
package com.torrelix.operation.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.github.mikephil.charting.data.Entry;

import java.util.Arrays;
import java.util.List;

/**
 * 图表数据容器类
 */
public class CurveDataBean implements Parcelable {

    /**
     * The Parcelable contract requires this. Android uses it to rebuild a single instance, or a
     * typed array of instances, from a Parcel.
     */
    public static final Creator<CurveDataBean> CREATOR = new Creator<CurveDataBean>() {
        @Override
        public CurveDataBean createFromParcel(Parcel in) {
            return new CurveDataBean(in);
        }

        @Override
        public CurveDataBean[] newArray(int size) {
            return new CurveDataBean[size];
        }
    };

    private List<String> bottom;
    private int[] color; //颜色集合
    private String[] hintText; //标签名数组
    private boolean enableRight; //是否可用右侧Y轴

    private String titleText; //标题
    private String unitText; //左侧Y轴标签
    private String unitTextRight;//右侧Y轴标签
    private List<Entry>[] entries; //点的集合

    public CurveDataBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: the string list, the int array,
     * the string array, three strings, then one byte. Changing the order on only one side shifts
     * every later read onto the wrong data.
     */
    protected CurveDataBean(Parcel in) {
        bottom = in.createStringArrayList();
        color = in.createIntArray();
        hintText = in.createStringArray();
        titleText = in.readString();
        unitText = in.readString();
        unitTextRight = in.readString();
        // A boolean travels as a single byte. Any nonzero byte reads back as true.
        enableRight = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public List<String> getBottom() {
        return bottom;
    }

    public int[] getColor() {
        return color;
    }

    public List<Entry>[] getEntries() {
        return entries;
    }

    public String[] getHintText() {
        return hintText;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getUnitText() {
        return unitText;
    }

    public String getUnitTextRight() {
        return unitTextRight;
    }

    public boolean isEnableRight() {
        return enableRight;
    }

    public void setBottom(List<String> bottom) {
        this.bottom = bottom;
    }

    public void setColor(int[] color) {
        this.color = color;
    }

    public void setEnableRight(boolean enableRight) {
        this.enableRight = enableRight;
    }

    public void setEntries(List<Entry>[] entries) {
        this.entries = entries;
    }

    public void setHintText(String[] hintText) {
        this.hintText = hintText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setUnitText(String unitText) {
        this.unitText = unitText;
    }

    public void setUnitTextRight(String unitTextRight) {
        this.unitTextRight = unitTextRight;
    }

    @Override
    public String toString() {
        return "CurveDataBean{" +
                "entries=" + Arrays.toString(entries) +
                ", bottom=" + bottom +
                ", color=" + Arrays.toString(color) +
                ", hintText=" + Arrays.toString(hintText) +
                ", titleText='" + titleText + '\'' +
                ", unitText='" + unitText + '\'' +
                ", enableRight=" + enableRight +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the Parcel constructor reads. A new field has to be added at
        // the same position in both places.
        dest.writeStringList(bottom);
        dest.writeIntArray(color);
        dest.writeStringArray(hintText);
        dest.writeString(titleText);
        dest.writeString(unitText);
        dest.writeString(unitTextRight);
        // Written last as 1 for true or 0 for false, matching the final readByte in the parcel
        // constructor.
        dest.writeByte((byte) (enableRight ? 1 : 0));
    }
}
