/*
 * Maps the StoreGroup_Detail table as three private @ID fields, merchant, store group and store,
 * and declares no accessors for them.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

@Table(name = "StoreGroup_Detail")
public class StoreGroup_Detail extends EntitySync {
    
    private static final long serialVersionUID = -450474332676996016L;
    
    @ID
        private int      Merchant_ID      ;
    @ID
        private long     StoreGroup_ID    ;
    @ID
        private long     Store_ID        ;
    
}
