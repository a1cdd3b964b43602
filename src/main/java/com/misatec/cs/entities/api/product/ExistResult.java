package com.misatec.cs.entities.api.product;

import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.ui.entity.ProductVO;

public class ExistResult extends BaseResult {

	private static final long serialVersionUID = 5119659660043626100L;
	
	/**
	 * Public, and null until assigned or filled in, so check it before calling isExit() or
	 * getData().
	 */
	public ExistData Data;

	/**
	 * Non-static inner class: every ExistData holds a reference to an enclosing ExistResult and
	 * needs one to be created.
	 */
	public class ExistData {
		private boolean IsExit;
		private ProductVO Data;
		/**
		 * @return the isExit
		 */
		public boolean isExit() {
			return IsExit;
		}

		/**
		 * @return the data
		 */
		public ProductVO getData() {
			return Data;
		}

		/**
		 * @param isExit
		 *            the isExit to set
		 */
		public void setIsExit(boolean isExit) {
			this.IsExit = isExit;
		}

		/**
		 * @param data
		 *            the data to set
		 */
		public void setData(ProductVO data) {
			this.Data = data;
		}

	}
}
