/*
 * Describes one energy row in the business bill lists: a level-3, expandable entry for a
 * multi-type list from BaseRecyclerViewAdapterHelper, which can itself hold BusinessLevel3
 * children. It carries day and month counts and money for buying and selling, the unit price, the
 * energy type and the company the energy is sold to. Three flags, isTitle, isBuy and isWrite, mark
 * how a row is meant to be used. The two-argument constructor sets the first two and turns isWrite
 * on, while the no-argument constructor leaves all three false.
 */
package com.torrelix.module_business.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.math.BigDecimal;

public class BusinessEnergy extends AbstractExpandableItem<BusinessLevel3> implements MultiItemEntity {
    //true，代表后期需要写数据
    private boolean isWrite;
    private boolean isTitle;
    private String energyTypeKey;//能源费用类别-员工
    private String energyTypeValue;
    private String energyUnitPriceId;//能源单价id
    private String sellToCompanyName;//	所属园区-员工
    private String sellToCompanyKey;//所属园区id-员工
    /**
     * Every BigDecimal amount from here down stays null until set, so code that sums rows must
     * null-check each one before calling add().
     */
    private BigDecimal dayBuyCount;//日购入-员工
    private BigDecimal monthBuyCount;//月购入-员工
    private BigDecimal dayBuyExpenditure;//	日购入支出-员工
    private BigDecimal monthBuyExpenditure;//	月购入支出-员工
    private BigDecimal daySellCount;//日售出-员工
    private BigDecimal monthSellCount;//	月售出-员工
    private BigDecimal daySellExpenditure;//	日售出收入-员工
    private BigDecimal monthSellExpenditure;//	月售出收入-员工
    private BigDecimal               energyUnitPrice;//能源单价-员工
    //购入为true,售出为false
    private boolean isBuy;


    public BusinessEnergy() {
    }

    /**
     * Builds a buy-side or sell-side row, a title row when isTitle is true, with every energy
     * field still null. Example: new BusinessEnergy(true, false) gives a sell-side title row with
     * isWrite true.
     */
    public BusinessEnergy(boolean isTitle, boolean isBuy) {
        this.isTitle = isTitle;
        this.isBuy = isBuy;
        isWrite = true;
    }

    /**
     * The constant 2 tells the multi-type adapter which layout to use for this row. It must match
     * the type registered for it and must stay distinct from BusinessTitle's 1 and
     * BusinessLoadMore's 4.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    /**
     * This fixed depth is what the expandable adapter uses when it expands or collapses rows;
     * BusinessTitle reports 1.
     */
    @Override
    public int getLevel() {
        return 3;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public boolean isWrite() {
        return isWrite;
    }

    public void setWrite(boolean write) {
        isWrite = write;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getEnergyTypeKey() {
        return energyTypeKey;
    }

    public void setEnergyTypeKey(final String energyTypeKey) {
        this.energyTypeKey = energyTypeKey;
    }

    public String getEnergyTypeValue() {
        return energyTypeValue;
    }

    public void setEnergyTypeValue(final String energyTypeValue) {
        this.energyTypeValue = energyTypeValue;
    }

    public String getEnergyUnitPriceId() {
        return energyUnitPriceId;
    }

    public void setEnergyUnitPriceId(final String energyUnitPriceId) {
        this.energyUnitPriceId = energyUnitPriceId;
    }

    public String getSellToCompanyName() {
        return sellToCompanyName;
    }

    public void setSellToCompanyName(final String sellToCompanyName) {
        this.sellToCompanyName = sellToCompanyName;
    }

    public String getSellToCompanyKey() {
        return sellToCompanyKey;
    }

    public void setSellToCompanyKey(final String sellToCompanyKey) {
        this.sellToCompanyKey = sellToCompanyKey;
    }

    public BigDecimal getDayBuyCount() {
        return dayBuyCount;
    }

    public void setDayBuyCount(final BigDecimal dayBuyCount) {
        this.dayBuyCount = dayBuyCount;
    }

    public BigDecimal getMonthBuyCount() {
        return monthBuyCount;
    }

    public void setMonthBuyCount(final BigDecimal monthBuyCount) {
        this.monthBuyCount = monthBuyCount;
    }

    public BigDecimal getDayBuyExpenditure() {
        return dayBuyExpenditure;
    }

    public void setDayBuyExpenditure(final BigDecimal dayBuyExpenditure) {
        this.dayBuyExpenditure = dayBuyExpenditure;
    }

    public BigDecimal getMonthBuyExpenditure() {
        return monthBuyExpenditure;
    }

    public void setMonthBuyExpenditure(final BigDecimal monthBuyExpenditure) {
        this.monthBuyExpenditure = monthBuyExpenditure;
    }

    public BigDecimal getDaySellCount() {
        return daySellCount;
    }

    public void setDaySellCount(final BigDecimal daySellCount) {
        this.daySellCount = daySellCount;
    }

    public BigDecimal getMonthSellCount() {
        return monthSellCount;
    }

    public void setMonthSellCount(final BigDecimal monthSellCount) {
        this.monthSellCount = monthSellCount;
    }

    public BigDecimal getDaySellExpenditure() {
        return daySellExpenditure;
    }

    public void setDaySellExpenditure(final BigDecimal daySellExpenditure) {
        this.daySellExpenditure = daySellExpenditure;
    }

    public BigDecimal getMonthSellExpenditure() {
        return monthSellExpenditure;
    }

    public void setMonthSellExpenditure(final BigDecimal monthSellExpenditure) {
        this.monthSellExpenditure = monthSellExpenditure;
    }

    public BigDecimal getEnergyUnitPrice() {
        return energyUnitPrice;
    }

    public void setEnergyUnitPrice(final BigDecimal energyUnitPrice) {
        this.energyUnitPrice = energyUnitPrice;
    }
}
