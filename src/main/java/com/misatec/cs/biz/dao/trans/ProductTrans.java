/*
 * Declares product writes, each returning a success flag: creation from a CreateProductEntity,
 * then update, shelving, unshelving and deletion of Goods, plus stock-in by store and ship order
 * ids.
 */
package com.misatec.cs.biz.dao.trans;

import com.misatec.cs.entities.biz.CreateProductEntity;
import com.misatec.cs.ui.entity.Goods;

public interface ProductTrans {
    public boolean createProductTransaction(CreateProductEntity createProductEntity);

    public boolean updateProduct(Goods goods);

    public boolean shelvesProduct(Goods goods);

    public boolean unshelvesProduct(Goods goods);

    public boolean deleteProduct(Goods goods);

    public boolean stockInFromStore(long storeID,long shipOrderID);


}
