package com.misatec.cs.biz.dao.condition;

/**
 * Callers set the wanted filters, then read the combined statement with getCondition() in the
 * matching Dao.
 */
public interface StockConditionInterface {
    /**
     * 添加商品查询条件
     * @param Stock_ProductID 商品ID
     */
    public void setProduct(long Stock_ProductID);

    /**
     * 添加VIP查询条件
     * @param Stock_AssociateID VIPID
     */
    public void setAssociate(long Stock_AssociateID);

    /**
     * 添加员工查询条件
     * @param Stock_StaffID 员工ID
     */
    public void setEmployee (long Stock_StaffID);

    /**
     * 设置为按日查询
     * */
    public void setShowDaily() ;

    /**
     * 设置为按月查询
     * */
    public void setShowMonth() ;


    /**
     * 添加起始查询时间
     * @param startTime 起始时间
     */
    public void setStartTime(String startTime);

    /**
     * 添加结束查询时间
     * @param endTime 结束时间
     */
    public void setEndTime(String endTime);

    /**
     * 获取已设置好的查询语句，在对应的Dao中
     * @return 组合好的查询语句
     */
    public String getCondition();
}
