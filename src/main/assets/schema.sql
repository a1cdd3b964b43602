-- Local database of one merchant (SQLite). FileUtil.CopyDbToSdcard makes the merchant's
-- database file from this asset. Every statement ends with a semicolon at the end of a
-- line, and comments stand on their own lines.
-- Column types: INTEGER for int, long, byte and boolean fields, REAL for double, TEXT for
-- String and Timestamp (written as yyyy-MM-dd HH:mm:ss.SSS). Every table row carries the
-- sync columns Create_DT, Create_ID, Modify_DT, Modify_ID, Sync_DT, Sync_DataStatus,
-- Sync_DataType and Sync_Status, except the upload queue S_Sync_Upload.
-- ParamInfo also keeps the last upload and download times of the sync.

-- ============================================================
-- Tables, one per entity class in com.misatec.cs.entities
-- ============================================================

-- BalanceItem
CREATE TABLE BalanceItem (
	User_ID INTEGER,
	Merchant_ID INTEGER,
	BalanceItem_ID INTEGER PRIMARY KEY,
	BalanceItem_Name TEXT,
	BalanceItem_Type INTEGER,
	BalanceItem_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- Invent_Detail
CREATE TABLE Invent_Detail (
	Merchant_ID INTEGER,
	ID_ID INTEGER PRIMARY KEY,
	Invent_ID INTEGER,
	Sequence_ID INTEGER,
	ProductSku_ID INTEGER,
	Onhand_Disk REAL,
	Onhand_Scan REAL,
	Quantity_Adjust REAL,
	Unit_Price REAL,
	Unit_Cost REAL,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- Invent_Header
CREATE TABLE Invent_Header (
	Merchant_ID INTEGER,
	Invent_ID INTEGER PRIMARY KEY,
	Invent_Number TEXT,
	Invent_StoreID INTEGER,
	Invent_Date TEXT,
	Invent_Staff INTEGER,
	Invent_Type INTEGER,
	Invent_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- LBU
CREATE TABLE LBU (
	Merchant_ID INTEGER,
	LBU_ID INTEGER PRIMARY KEY,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- PAGAttribute
CREATE TABLE PAGAttribute (
	Merchant_ID INTEGER,
	PAGA_ID INTEGER,
	PAG_ID INTEGER,
	PA_ID INTEGER,
	PAGA_Order INTEGER,
	PAGA_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER,
	PRIMARY KEY (Merchant_ID, PAGA_ID)
);

-- PO_Detail
CREATE TABLE PO_Detail (
	Merchant_ID INTEGER,
	PD_ID INTEGER PRIMARY KEY,
	PO_ID INTEGER,
	ProductSku_ID INTEGER,
	PD_Quantiy REAL,
	PD_PurchasePrice REAL,
	PD_CostPrice REAL,
	PD_RetailPrice REAL,
	PD_LineRemark TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- PO_Header
CREATE TABLE PO_Header (
	Merchant_ID INTEGER,
	PO_ID INTEGER PRIMARY KEY,
	PO_Number TEXT,
	PO_SupplierID INTEGER,
	PO_StoreID INTEGER,
	PO_Date TEXT,
	PO_Staff INTEGER,
	PO_Status INTEGER,
	PO_Remark TEXT,
	PO_ProductAmount REAL,
	PO_OtherAmount REAL,
	PO_PlanAmount REAL,
	PO_ActualAmount REAL,
	IS_Settle INTEGER,
	Supplier_Name TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- ParamInfo (entity class without @Table)
CREATE TABLE ParamInfo (
	userId INTEGER,
	merchantId INTEGER,
	maxStoreCount INTEGER,
	maxStaffCount INTEGER,
	sync_Interval INTEGER,
	lastDownloadTime TEXT,
	lastUploadTime TEXT,
	iSSync_AfterLogin INTEGER,
	default_alarmNum INTEGER,
	negativeStockSale INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- PaymentMethod
CREATE TABLE PaymentMethod (
	Merchant_ID INTEGER,
	PaymentMethod_ID INTEGER PRIMARY KEY,
	PaymentMethod_Code TEXT,
	PaymentMethod_Name TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- Price_Change_Detail
CREATE TABLE Price_Change_Detail (
	Merchant_ID INTEGER,
	PCH_ID INTEGER,
	PCD_Sequence INTEGER,
	PCD_ID INTEGER PRIMARY KEY,
	StoreID INTEGER,
	Product_ID INTEGER,
	ProductSku_ID INTEGER,
	Price REAL,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- Price_Change_Header
CREATE TABLE Price_Change_Header (
	Merchant_ID INTEGER,
	PCH_ID INTEGER PRIMARY KEY,
	PCH_StartDate TEXT,
	PCH_EndDate TEXT,
	PCH_PriceType INTEGER,
	PCH_Type INTEGER,
	PCH_Description TEXT,
	PCH_Status INTEGER,
	PCH_Remark TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- Product
CREATE TABLE Product (
	Merchant_ID INTEGER,
	Product_ID INTEGER PRIMARY KEY,
	Product_Code TEXT,
	Product_Name TEXT,
	Product_Group INTEGER,
	Product_Remark TEXT,
	Product_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- ProductAttribute
CREATE TABLE ProductAttribute (
	Merchant_ID INTEGER,
	PA_ID INTEGER,
	PA_Name TEXT,
	PA_Order INTEGER,
	PA_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- ProductAttributeDefinition
CREATE TABLE ProductAttributeDefinition (
	Merchant_ID INTEGER,
	PAD_ID INTEGER,
	PA_ID INTEGER,
	PA_Value TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- ProductAttributeGroup (entity class without @Table)
CREATE TABLE ProductAttributeGroup (
	Merchant_ID INTEGER,
	PAG_Name TEXT,
	PAG_Order INTEGER,
	PAG_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- ProductGroup
CREATE TABLE ProductGroup (
	Merchant_ID INTEGER,
	PG_ID INTEGER PRIMARY KEY,
	Parent_ID INTEGER,
	PG_Name TEXT,
	PG_Type INTEGER,
	PG_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- ProductSku
CREATE TABLE ProductSku (
	Merchant_ID INTEGER,
	ProductSku_ID INTEGER PRIMARY KEY,
	Product_ID INTEGER,
	ProductSku_Code TEXT,
	ProductSku_Name TEXT,
	ProductSku_NamePY TEXT,
	ProductSku_BarCode TEXT,
	ProductSku_Spec TEXT,
	PruductSku_Description TEXT,
	ProductSku_Image TEXT,
	ProductSku_Unit TEXT,
	ProductSku_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- ProductSkuAttribute
CREATE TABLE ProductSkuAttribute (
	Merchant_ID INTEGER,
	ProductSku_ID INTEGER,
	PSA_ID INTEGER,
	PA_ID INTEGER,
	PA_Value TEXT,
	PSA_Remark TEXT,
	PSA_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER,
	PRIMARY KEY (Merchant_ID, ProductSku_ID, PSA_ID)
);

-- ProductSkuPrice
CREATE TABLE ProductSkuPrice (
	Merchant_ID INTEGER,
	PSP_ID INTEGER PRIMARY KEY,
	Store_ID INTEGER,
	ProductSku_ID INTEGER,
	Retail_Price REAL,
	WholeSale_Price REAL,
	Purchase_Price REAL,
	Fixed_Cost REAL,
	Average_Cost REAL,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- ProductStatusStore
CREATE TABLE ProductStatusStore (
	Merchant_ID INTEGER,
	PSS_ID INTEGER PRIMARY KEY,
	LBU_ID INTEGER,
	Product_ID INTEGER,
	ProductSku_ID INTEGER,
	Store_ID INTEGER,
	PSS_StartDate TEXT,
	PSS_EndDate TEXT,
	PSS_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- ProductUnit
CREATE TABLE ProductUnit (
	Merchant_ID INTEGER,
	Unit_ID INTEGER PRIMARY KEY,
	Unit_Name TEXT,
	Is_Decimal INTEGER,
	Unit_Order INTEGER,
	Unit_Status INTEGER,
	Unit_Remark TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- RTV_Detail
CREATE TABLE RTV_Detail (
	Merchant_ID INTEGER,
	RD_ID INTEGER PRIMARY KEY,
	RTV_ID INTEGER,
	ProductSku_ID INTEGER,
	RD_Quantiy REAL,
	RD_PurchasePrice REAL,
	RD_CostPrice REAL,
	RD_RetailPrice REAL,
	RD_LineRemark TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- RTV_Header
CREATE TABLE RTV_Header (
	Merchant_ID INTEGER,
	RTV_ID INTEGER PRIMARY KEY,
	RTV_Number TEXT,
	RTV_POID INTEGER,
	RTV_SupplierID INTEGER,
	RTV_StoreID INTEGER,
	RTV_Date TEXT,
	RTV_Staff INTEGER,
	RTV_Status INTEGER,
	RTV_Remark TEXT,
	RTV_ProductAmount REAL,
	RTV_OtherAmount REAL,
	RTV_PlanAmount REAL,
	RTV_ActualAmount REAL,
	IS_Settle INTEGER,
	Supplier_Name TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- Reg_IDRange
CREATE TABLE Reg_IDRange (
	Begin_ID INTEGER PRIMARY KEY,
	End_ID INTEGER,
	DB_Address TEXT,
	DB_Name TEXT,
	DB_User TEXT,
	DB_Password TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- Reg_Merchant
CREATE TABLE Reg_Merchant (
	Merchant_ID INTEGER PRIMARY KEY,
	User_ID INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- Reg_Mobile
CREATE TABLE Reg_Mobile (
	MobileNum INTEGER PRIMARY KEY,
	RegCount INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- SD_Discount
CREATE TABLE SD_Discount (
	Merchant_ID INTEGER,
	SD_ID INTEGER PRIMARY KEY,
	SO_ID INTEGER,
	Line_ID INTEGER,
	IS_Global INTEGER,
	Discount_Type INTEGER,
	Discount_Amount REAL,
	Discount_Percent REAL,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- SD_Line
CREATE TABLE SD_Line (
	Merchant_ID INTEGER,
	SL_ID INTEGER PRIMARY KEY,
	SO_ID INTEGER,
	Line_ID INTEGER,
	Line_Type INTEGER,
	Line_Remark TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- SD_Payment
CREATE TABLE SD_Payment (
	Merchant_ID INTEGER,
	SP_ID INTEGER PRIMARY KEY,
	SO_ID INTEGER,
	Line_ID INTEGER,
	PaymentMethod_ID INTEGER,
	Amount REAL,
	SP_Remark TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- SD_Product
CREATE TABLE SD_Product (
	Merchant_ID INTEGER,
	SP_ID INTEGER PRIMARY KEY,
	SO_ID INTEGER,
	Line_ID INTEGER,
	ProductSku_ID INTEGER,
	SD_Quantiy REAL,
	SD_Cost REAL,
	SD_PriceOrignial REAL,
	SD_PricePromotional REAL,
	SD_PriceSold REAL,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- SO_Header
CREATE TABLE SO_Header (
	Merchant_ID INTEGER,
	SO_ID INTEGER PRIMARY KEY,
	SO_Number TEXT,
	SO_ReturnID INTEGER,
	SO_VIPID INTEGER,
	SO_StoreID INTEGER,
	SO_Date TEXT,
	SO_Cashier INTEGER,
	SO_Salesman INTEGER,
	SO_Type INTEGER,
	SO_Status INTEGER,
	SO_Remark TEXT,
	SO_ProductAmount REAL,
	SO_OtherAmount REAL,
	SO_PlanAmount REAL,
	SO_ActualAmount REAL,
	IS_Settle INTEGER,
	SO_RemarkVoice TEXT,
	SO_RemarkText TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- S_Industry
CREATE TABLE S_Industry (
	Industry_ID INTEGER PRIMARY KEY,
	Industry_Name TEXT,
	Industry_Description TEXT,
	Industry_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- S_Login
CREATE TABLE S_Login (
	Merchant_ID INTEGER,
	Login_ID INTEGER PRIMARY KEY,
	User_ID INTEGER,
	Login_DT TEXT,
	Terminal_Type INTEGER,
	Terminal_Version TEXT,
	Country TEXT,
	Province TEXT,
	City TEXT,
	District TEXT,
	Road TEXT,
	RoadNumber TEXT,
	Address TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- S_Merchant
CREATE TABLE S_Merchant (
	Merchant_ID INTEGER PRIMARY KEY,
	Merchant_Name TEXT,
	Merchant_Address TEXT,
	Merchant_Phone TEXT,
	Merchant_Mobile TEXT,
	Merchant_Email TEXT,
	Merchant_Contact TEXT,
	Merchant_QQ TEXT,
	Merchant_Image TEXT,
	Industry_ID INTEGER,
	AliPay_QR TEXT,
	WX_QR TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- S_Module
CREATE TABLE S_Module (
	Module_ID INTEGER PRIMARY KEY,
	Module_Code TEXT,
	Module_Name TEXT,
	Module_Order INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- S_Parameter (entity class without @Table)
CREATE TABLE S_Parameter (
	Parameter_ID INTEGER PRIMARY KEY,
	Parameter_Code TEXT,
	Parameter_Name TEXT,
	Parameter_Desccription TEXT,
	Default_Value TEXT,
	Module_ID INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- S_RecMerchant (entity class without @Table)
CREATE TABLE S_RecMerchant (
	Merchant_ID INTEGER,
	User_ID INTEGER,
	RecMerchant_ID INTEGER,
	RecMerchant_UserName TEXT,
	RecMerchant_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER,
	PRIMARY KEY (Merchant_ID, User_ID, RecMerchant_ID)
);

-- S_Role
CREATE TABLE S_Role (
	Merchant_ID INTEGER,
	Role_ID INTEGER PRIMARY KEY,
	Role_Name TEXT,
	Role_Type INTEGER,
	Role_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- S_RoleModule
CREATE TABLE S_RoleModule (
	Merchant_ID INTEGER,
	RoleModule_ID INTEGER PRIMARY KEY,
	Role_ID INTEGER,
	Module_ID INTEGER,
	RoleModule_Status INTEGER,
	Module_Name TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- S_StoreStaff_Parameter (entity class without @Table)
CREATE TABLE S_StoreStaff_Parameter (
	Merchant_ID INTEGER,
	SSP_ID INTEGER PRIMARY KEY,
	Parameter_ID INTEGER,
	Store_ID INTEGER,
	Staff_ID INTEGER,
	Role_ID INTEGER,
	Parameter_Value TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- S_Sync_Upload
CREATE TABLE S_Sync_Upload (
	Sync_ID INTEGER PRIMARY KEY,
	TableName TEXT,
	Create_DT TEXT
);

-- S_User
CREATE TABLE S_User (
	User_ID INTEGER PRIMARY KEY,
	Merchant_ID INTEGER,
	User_Name TEXT,
	User_Password TEXT,
	User_Mobile TEXT,
	User_Email TEXT,
	User_Status INTEGER,
	IsMerchant INTEGER,
	Merchant_Name TEXT,
	Merchant_Address TEXT,
	Merchant_Phone TEXT,
	Merchant_Mobile TEXT,
	Merchant_Email TEXT,
	Merchant_Contact TEXT,
	Merchant_QQ TEXT,
	Merchant_Image TEXT,
	AliPay_QR TEXT,
	WX_QR TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- Staff
CREATE TABLE Staff (
	Merchant_ID INTEGER,
	Staff_ID INTEGER PRIMARY KEY,
	Staff_Name TEXT,
	Staff_Gender INTEGER,
	Staff_Mobile TEXT,
	Staff_Email TEXT,
	Staff_Address TEXT,
	Staff_Status INTEGER,
	DefStore_ID INTEGER,
	IS_SelectStore INTEGER,
	Staff_LoginName TEXT,
	Staff_PrintName TEXT,
	Staff_Code TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- StaffRole
CREATE TABLE StaffRole (
	Merchant_ID INTEGER,
	StaffRole_ID INTEGER PRIMARY KEY,
	Staff_ID INTEGER,
	Role_ID INTEGER,
	StaffRole_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- Stock_Daily
CREATE TABLE Stock_Daily (
	Merchant_ID INTEGER,
	SD_ID INTEGER,
	TransDate INTEGER,
	Store_ID INTEGER,
	ProductSku_ID INTEGER,
	AffectStock INTEGER,
	Qty_Order REAL,
	Qty_RTV REAL,
	Qty_Wholesale REAL,
	Qty_WholesaleReturn REAL,
	Qty_Retail REAL,
	Qty_RetailReturn REAL,
	Qty_Trout REAL,
	Qty_Trin REAL,
	Qty_Inv REAL,
	Amt_Order REAL,
	Amt_RTV REAL,
	Amt_Wholesale REAL,
	Amt_WholesaleReturn REAL,
	Amt_Retail REAL,
	Amt_RetailReturn REAL,
	Amt_Trout REAL,
	Amt_Trin REAL,
	Amt_Inv REAL,
	Cost_Order REAL,
	Cost_RTV REAL,
	Cost_Wholesale REAL,
	Cost_WholesaleReturn REAL,
	Cost_Retail REAL,
	Cost_RetailReturn REAL,
	Cost_Trout REAL,
	Cost_Trin REAL,
	Cost_Inv REAL,
	AmtOri_Wholesale REAL,
	AmtOri_WholesaleReturn REAL,
	AmtOri_Retail REAL,
	AmtOri_RetailReturn REAL,
	AmtPromo_Wholesale REAL,
	AmtPromo_WholesaleReturn REAL,
	AmtPromo_Retail REAL,
	AmtPromo_RetailReturn REAL,
	Qty_StockIn REAL,
	Qty_StockOut REAL,
	Amt_StockIn REAL,
	Amt_StockOut REAL,
	Cost_StockIn REAL,
	Cost_StockOut REAL,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER,
	PRIMARY KEY (Merchant_ID, TransDate, Store_ID, ProductSku_ID)
);

-- Stock_Detail
CREATE TABLE Stock_Detail (
	Merchant_ID INTEGER,
	SD_ID INTEGER PRIMARY KEY,
	Stock_ID INTEGER,
	Sequence_ID INTEGER,
	ProductSku_ID INTEGER,
	Stock_Quantity REAL,
	Stock_Cost REAL,
	Stock_Price REAL,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- Stock_Header
CREATE TABLE Stock_Header (
	Merchant_ID INTEGER,
	Stock_ID INTEGER PRIMARY KEY,
	Stock_Number TEXT,
	Stock_Type INTEGER,
	Stock_TransType INTEGER,
	Stock_TransID INTEGER,
	Stock_StoreID INTEGER,
	Stock_TransDate TEXT,
	Stock_TransStaff INTEGER,
	Stock_Remark TEXT,
	Stock_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- Stock_Now
CREATE TABLE Stock_Now (
	Merchant_ID INTEGER,
	Store_ID INTEGER,
	ProductSku_ID INTEGER,
	SN_ID INTEGER,
	AffectStock INTEGER,
	Qty_Order REAL,
	Qty_RTV REAL,
	Qty_Wholesale REAL,
	Qty_WholesaleReturn REAL,
	Qty_Retail REAL,
	Qty_RetailReturn REAL,
	Qty_Trout REAL,
	Qty_Trin REAL,
	Qty_Inv REAL,
	Amt_Order REAL,
	Amt_RTV REAL,
	Amt_Wholesale REAL,
	Amt_WholesaleReturn REAL,
	Amt_Retail REAL,
	Amt_RetailReturn REAL,
	Amt_Trout REAL,
	Amt_Trin REAL,
	Amt_Inv REAL,
	Cost_Order REAL,
	Cost_RTV REAL,
	Cost_Wholesale REAL,
	Cost_WholesaleReturn REAL,
	Cost_Retail REAL,
	Cost_RetailReturn REAL,
	Cost_Trout REAL,
	Cost_Trin REAL,
	Cost_Inv REAL,
	AmtOri_Wholesale REAL,
	AmtOri_WholesaleReturn REAL,
	AmtOri_Retail REAL,
	AmtOri_RetailReturn REAL,
	AmtPromo_Wholesale REAL,
	AmtPromo_WholesaleReturn REAL,
	AmtPromo_Retail REAL,
	AmtPromo_RetailReturn REAL,
	Qty_StockIn REAL,
	Qty_StockOut REAL,
	Amt_StockIn REAL,
	Amt_StockOut REAL,
	Cost_StockIn REAL,
	Cost_StockOut REAL,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER,
	PRIMARY KEY (Merchant_ID, Store_ID, ProductSku_ID)
);

-- Store
CREATE TABLE Store (
	Merchant_ID INTEGER,
	Store_ID INTEGER PRIMARY KEY,
	Store_Code TEXT,
	Store_Name TEXT,
	Store_Address TEXT,
	Store_Phone TEXT,
	Store_Email TEXT,
	Store_Zip TEXT,
	Store_Remark TEXT,
	Store_Type INTEGER,
	Store_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- StoreGroup
CREATE TABLE StoreGroup (
	Merchant_ID INTEGER,
	StoreGroup_ID INTEGER,
	StoreGroup_Name TEXT,
	StoreGroup_Type INTEGER,
	StoreGroup_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER,
	PRIMARY KEY (Merchant_ID, StoreGroup_ID)
);

-- StoreGroup_Detail
CREATE TABLE StoreGroup_Detail (
	Merchant_ID INTEGER,
	StoreGroup_ID INTEGER,
	Store_ID INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER,
	PRIMARY KEY (Merchant_ID, StoreGroup_ID, Store_ID)
);

-- StoreStaff
CREATE TABLE StoreStaff (
	StoreStaff_ID INTEGER PRIMARY KEY,
	Merchant_ID INTEGER,
	Store_ID INTEGER,
	Staff_ID INTEGER,
	StoreStaff_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- Supplier
CREATE TABLE Supplier (
	User_ID INTEGER,
	Merchant_ID INTEGER,
	Supplier_ID INTEGER PRIMARY KEY,
	SupplierGroup_ID INTEGER,
	Supplier_Code TEXT,
	Supplier_Name TEXT,
	Supplier_Phone TEXT,
	Supplier_Contact TEXT,
	Supplier_Mobile TEXT,
	Supplier_FAX TEXT,
	Supplier_Email TEXT,
	Supplier_Zip TEXT,
	Supplier_Address TEXT,
	Supplier_QQ TEXT,
	Supplier_Remark TEXT,
	IS_MerchantSupplier INTEGER,
	VIP_ID INTEGER,
	Supplier_Status INTEGER,
	Supplier_NamePY TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- SupplierGroup
CREATE TABLE SupplierGroup (
	Merchant_ID INTEGER,
	SupplierGroup_ID INTEGER,
	Parent_ID INTEGER,
	SupplierGroup_Name TEXT,
	SupplierGroup_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER,
	SupplierGroup_Type INTEGER,
	PRIMARY KEY (Merchant_ID, SupplierGroup_ID)
);

-- SupplierSettle_Detail
CREATE TABLE SupplierSettle_Detail (
	Merchant_ID INTEGER,
	SSD_ID INTEGER PRIMARY KEY,
	SSH_ID INTEGER,
	SSD_TransType INTEGER,
	SSD_TransID INTEGER,
	SSD_Amount REAL,
	SSD_Remark TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- SupplierSettle_Header
CREATE TABLE SupplierSettle_Header (
	SSH_ID INTEGER PRIMARY KEY,
	Merchant_ID INTEGER,
	SSH_StoreID INTEGER,
	SSH_SupplierID INTEGER,
	SSH_Number TEXT,
	SSH_Date TEXT,
	SSH_Staff INTEGER,
	SSH_OtherAmount REAL,
	SSH_Amount REAL,
	SSH_Remark TEXT,
	SSH_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- TransactionLog
CREATE TABLE TransactionLog (
	Merchant_ID INTEGER,
	TLog_ID INTEGER PRIMARY KEY,
	TLog_TransactionType INTEGER,
	TLog_AffectStock INTEGER,
	TLog_TransactionId INTEGER,
	TLog_TransactionNumber TEXT,
	TLog_PostingDate TEXT,
	TLog_StoreID INTEGER,
	TLog_ProductSku INTEGER,
	TLog_StockQuantity REAL,
	TLog_CostPrice REAL,
	TLog_PriceOrignial REAL,
	TLog_PricePromotional REAL,
	TLog_PriceSold REAL,
	TLog_IsLocal INTEGER,
	TLog_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- Transaction_Detail_Cost
CREATE TABLE Transaction_Detail_Cost (
	Merchant_ID INTEGER,
	TDC_ID INTEGER,
	Trans_Type INTEGER,
	Trans_ID INTEGER,
	BalanceItem_ID INTEGER,
	Trans_Cost REAL,
	Trans_Remark TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER,
	PRIMARY KEY (Merchant_ID, Trans_Type, Trans_ID, BalanceItem_ID)
);

-- Transfer_Detail
CREATE TABLE Transfer_Detail (
	Merchant_ID INTEGER,
	TD_ID INTEGER,
	Transfer_ID INTEGER,
	Sequence_ID INTEGER,
	ProductSku_ID INTEGER,
	Transfer_Quantiy REAL,
	Transfer_Price REAL,
	Transfer_Cost REAL,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER,
	PRIMARY KEY (Merchant_ID, Transfer_ID, ProductSku_ID)
);

-- Transfer_Header
CREATE TABLE Transfer_Header (
	Merchant_ID INTEGER,
	Transfer_ID INTEGER PRIMARY KEY,
	Transfer_Number TEXT,
	Transfer_StoreID INTEGER,
	Transfer_FromStoreID INTEGER,
	Transfer_ToStoreID INTEGER,
	Transfer_Date TEXT,
	Transfer_Staff INTEGER,
	Transfer_Type INTEGER,
	Transfer_RequestID INTEGER,
	Transfer_Remark TEXT,
	Transfer_OutStatus INTEGER,
	Transfer_InStatus INTEGER,
	Transfer_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- VIP
CREATE TABLE VIP (
	User_ID INTEGER,
	Merchant_ID INTEGER,
	VIP_ID INTEGER PRIMARY KEY,
	VIPGroup_ID INTEGER,
	VIP_Code TEXT,
	VIP_Name TEXT,
	VIP_Phone TEXT,
	VIP_Contact TEXT,
	VIP_Mobile TEXT,
	VIP_FAX TEXT,
	VIP_Email TEXT,
	VIP_Zip TEXT,
	VIP_Address TEXT,
	VIP_QQ TEXT,
	VIP_WX TEXT,
	VIP_Remark TEXT,
	IS_MerchantVIP INTEGER,
	Supplier_ID INTEGER,
	VIP_Type INTEGER,
	VIP_Status INTEGER,
	VIP_NamePY TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- VIPGroup. VIPGroup_Type is not a field of the class: it is read by VIPGroupDao SQL
CREATE TABLE VIPGroup (
	Merchant_ID INTEGER,
	VIPGroup_ID INTEGER,
	Parent_ID INTEGER,
	VIPGroup_Name TEXT,
	VIPGroup_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER,
	VIPGroup_Type INTEGER,
	PRIMARY KEY (Merchant_ID, VIPGroup_ID)
);

-- VIPSettle_Detail
CREATE TABLE VIPSettle_Detail (
	Merchant_ID INTEGER,
	VSD_ID INTEGER PRIMARY KEY,
	VSH_ID INTEGER,
	VSD_TransType INTEGER,
	VSD_TransID INTEGER,
	VSD_Amount REAL,
	VSD_Remark TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- VIPSettle_Header
CREATE TABLE VIPSettle_Header (
	Merchant_ID INTEGER,
	VSH_ID INTEGER PRIMARY KEY,
	VSH_Number TEXT,
	VSH_VIPID INTEGER,
	VSH_StoreID INTEGER,
	VSH_Date TEXT,
	VSH_Staff INTEGER,
	VSH_OtherAmount REAL,
	VSH_Amount REAL,
	VSH_Remark TEXT,
	VSH_Status INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- VoucherDetail
CREATE TABLE VoucherDetail (
	BalanceItem_ID INTEGER,
	Merchant_ID INTEGER,
	TopProductSkuName TEXT,
	TransNumber TEXT,
	TransType TEXT,
	VH_StoreID INTEGER,
	VD_ID INTEGER PRIMARY KEY,
	VD_VIPID INTEGER,
	VD_SupplierID INTEGER,
	VD_TransType INTEGER,
	VD_TransID INTEGER,
	VD_TransAmount REAL,
	VH_Number TEXT,
	VH_TransDate TEXT,
	VH_ID INTEGER,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);

-- VoucherHeader
CREATE TABLE VoucherHeader (
	Merchant_ID INTEGER,
	VH_ID INTEGER PRIMARY KEY,
	VH_Number TEXT,
	VH_PR INTEGER,
	VH_Type INTEGER,
	VH_StoreID INTEGER,
	VH_TransDate TEXT,
	VH_TransStaff INTEGER,
	VH_Status INTEGER,
	VH_Remark TEXT,
	VH_TransTotal REAL,
	Store_Name TEXT,
	Staff_Name TEXT,
	VD_TransAmount REAL,
	VD_TransAmount2 REAL,
	BalanceItem_Name TEXT,
	DayAmount REAL,
	WeekName TEXT,
	TransDate TEXT,
	Create_DT TEXT,
	Create_ID INTEGER,
	Modify_DT TEXT,
	Modify_ID INTEGER,
	Sync_DT TEXT,
	Sync_DataStatus INTEGER,
	Sync_DataType INTEGER,
	Sync_Status INTEGER
);


-- ============================================================
-- Views read by the app's SQL
-- ============================================================
-- V_SOHeader: sales headers with store, salesman, customer, discount, first goods line
-- and payment method.
CREATE VIEW V_SOHeader AS
SELECT sh.Merchant_ID, sh.SO_ID, sh.SO_Number, sh.SO_ReturnID, sh.SO_VIPID, sh.SO_StoreID, sh.SO_Date,
	sh.SO_Cashier, sh.SO_Salesman, sh.SO_Type, sh.SO_Status, sh.SO_Remark, sh.SO_ProductAmount,
	sh.SO_OtherAmount, sh.SO_PlanAmount, sh.SO_ActualAmount, sh.IS_Settle, sh.SO_RemarkVoice, sh.SO_RemarkText,
	sh.Create_DT, sh.Create_ID, sh.Modify_DT, sh.Modify_ID,
	sh.SO_StoreID AS Store_ID,
	ifnull(s.Store_Name, '') AS Store_Name,
	sh.SO_Salesman AS Staff_ID,
	ifnull(st.Staff_Name, '') AS Staff_Name,
	sh.SO_VIPID AS VIP_ID,
	ifnull(v.VIP_Name, '') AS VIP_Name,
	ifnull(v.VIP_Contact, '') AS VIP_Contact,
	ifnull((SELECT SUM(sp.SD_Quantiy) FROM SD_Product AS sp WHERE sp.SO_ID = sh.SO_ID), 0) AS TotalQuantiy,
	ifnull((SELECT d.Discount_Type FROM SD_Discount AS d WHERE d.SO_ID = sh.SO_ID ORDER BY d.IS_Global DESC, d.Line_ID LIMIT 1), 0) AS Discount_Type,
	ifnull((SELECT d.Discount_Amount FROM SD_Discount AS d WHERE d.SO_ID = sh.SO_ID ORDER BY d.IS_Global DESC, d.Line_ID LIMIT 1), 0) AS Discount_Amount,
	ifnull((SELECT d.Discount_Percent FROM SD_Discount AS d WHERE d.SO_ID = sh.SO_ID ORDER BY d.IS_Global DESC, d.Line_ID LIMIT 1), 0) AS Discount_Percent,
	(SELECT ps.ProductSku_Name FROM SD_Product AS sp INNER JOIN ProductSku AS ps ON ps.ProductSku_ID = sp.ProductSku_ID
		WHERE sp.SO_ID = sh.SO_ID ORDER BY sp.Line_ID LIMIT 1) AS TopProductSkuName,
	(SELECT pm.PaymentMethod_Name FROM SD_Payment AS pay INNER JOIN PaymentMethod AS pm ON pm.PaymentMethod_ID = pay.PaymentMethod_ID
		WHERE pay.SO_ID = sh.SO_ID ORDER BY pay.Line_ID LIMIT 1) AS PaymentMethod_Name
FROM SO_Header AS sh
LEFT JOIN Store AS s ON s.Store_ID = sh.SO_StoreID
LEFT JOIN Staff AS st ON st.Staff_ID = sh.SO_Salesman
LEFT JOIN VIP AS v ON v.VIP_ID = sh.SO_VIPID;

-- V_POHeader: purchase headers with store, buyer and supplier.
CREATE VIEW V_POHeader AS
SELECT ph.Merchant_ID, ph.PO_ID, ph.PO_Number, ph.PO_SupplierID, ph.PO_StoreID, ph.PO_Date, ph.PO_Staff,
	ph.PO_Status, ph.PO_Remark, ph.PO_ProductAmount, ph.PO_OtherAmount, ph.PO_PlanAmount, ph.PO_ActualAmount,
	ph.IS_Settle, ph.Create_DT, ph.Create_ID, ph.Modify_DT, ph.Modify_ID,
	ph.PO_StoreID AS Store_ID,
	ifnull(s.Store_Name, '') AS Store_Name,
	ph.PO_Staff AS Staff_ID,
	ifnull(st.Staff_Name, '') AS Staff_Name,
	ph.PO_SupplierID AS Supplier_ID,
	ifnull(sp.Supplier_Name, ifnull(ph.Supplier_Name, '')) AS Supplier_Name,
	ifnull(sp.Supplier_Contact, '') AS Supplier_Contact,
	ifnull((SELECT SUM(pd.PD_Quantiy) FROM PO_Detail AS pd WHERE pd.PO_ID = ph.PO_ID), 0) AS TotalQuantiy
FROM PO_Header AS ph
LEFT JOIN Store AS s ON s.Store_ID = ph.PO_StoreID
LEFT JOIN Staff AS st ON st.Staff_ID = ph.PO_Staff
LEFT JOIN Supplier AS sp ON sp.Supplier_ID = ph.PO_SupplierID;

-- V_RTVHeader: purchase return headers with store, staff and supplier.
CREATE VIEW V_RTVHeader AS
SELECT rh.Merchant_ID, rh.RTV_ID, rh.RTV_Number, rh.RTV_POID, rh.RTV_SupplierID, rh.RTV_StoreID, rh.RTV_Date,
	rh.RTV_Staff, rh.RTV_Status, rh.RTV_Remark, rh.RTV_ProductAmount, rh.RTV_OtherAmount, rh.RTV_PlanAmount,
	rh.RTV_ActualAmount, rh.IS_Settle, rh.Create_DT, rh.Create_ID, rh.Modify_DT, rh.Modify_ID,
	rh.RTV_StoreID AS Store_ID,
	ifnull(s.Store_Name, '') AS Store_Name,
	rh.RTV_Staff AS Staff_ID,
	ifnull(st.Staff_Name, '') AS Staff_Name,
	rh.RTV_SupplierID AS Supplier_ID,
	ifnull(sp.Supplier_Name, ifnull(rh.Supplier_Name, '')) AS Supplier_Name,
	ifnull(sp.Supplier_Contact, '') AS Supplier_Contact,
	ifnull((SELECT SUM(rd.RD_Quantiy) FROM RTV_Detail AS rd WHERE rd.RTV_ID = rh.RTV_ID), 0) AS TotalQuantiy
FROM RTV_Header AS rh
LEFT JOIN Store AS s ON s.Store_ID = rh.RTV_StoreID
LEFT JOIN Staff AS st ON st.Staff_ID = rh.RTV_Staff
LEFT JOIN Supplier AS sp ON sp.Supplier_ID = rh.RTV_SupplierID;

-- V_SORemainQty: per sale (types 1, 2) and goods, the quantity sold less the quantity
-- already returned on valid return bills that point at the sale.
CREATE VIEW V_SORemainQty AS
SELECT sp.Merchant_ID, sp.SO_ID, sp.ProductSku_ID,
	SUM(sp.SD_Quantiy) AS Sale_Quantity,
	ifnull((SELECT SUM(abs(rp.SD_Quantiy)) FROM SD_Product AS rp INNER JOIN SO_Header AS r ON r.SO_ID = rp.SO_ID
		WHERE r.SO_ReturnID = sp.SO_ID AND r.SO_Type IN (3,4,5,6) AND r.SO_Status = 1 AND rp.ProductSku_ID = sp.ProductSku_ID), 0) AS Return_Quantity,
	SUM(sp.SD_Quantiy) - ifnull((SELECT SUM(abs(rp.SD_Quantiy)) FROM SD_Product AS rp INNER JOIN SO_Header AS r ON r.SO_ID = rp.SO_ID
		WHERE r.SO_ReturnID = sp.SO_ID AND r.SO_Type IN (3,4,5,6) AND r.SO_Status = 1 AND rp.ProductSku_ID = sp.ProductSku_ID), 0) AS Remain_Quantity
FROM SD_Product AS sp
INNER JOIN SO_Header AS sh ON sh.SO_ID = sp.SO_ID
WHERE sh.SO_Type IN (1,2) AND sh.SO_Status = 1
GROUP BY sp.Merchant_ID, sp.SO_ID, sp.ProductSku_ID;

-- V_PORemainQty: per purchase and goods, the quantity bought less the quantity already
-- returned to the supplier on valid purchase returns of that purchase.
CREATE VIEW V_PORemainQty AS
SELECT pd.Merchant_ID, pd.PO_ID, pd.ProductSku_ID,
	SUM(pd.PD_Quantiy) AS Purchase_Quantity,
	ifnull((SELECT SUM(abs(rd.RD_Quantiy)) FROM RTV_Detail AS rd INNER JOIN RTV_Header AS rh ON rh.RTV_ID = rd.RTV_ID
		WHERE rh.RTV_POID = pd.PO_ID AND rh.RTV_Status = 1 AND rd.ProductSku_ID = pd.ProductSku_ID), 0) AS Return_Quantity,
	SUM(pd.PD_Quantiy) - ifnull((SELECT SUM(abs(rd.RD_Quantiy)) FROM RTV_Detail AS rd INNER JOIN RTV_Header AS rh ON rh.RTV_ID = rd.RTV_ID
		WHERE rh.RTV_POID = pd.PO_ID AND rh.RTV_Status = 1 AND rd.ProductSku_ID = pd.ProductSku_ID), 0) AS Remain_Quantity
FROM PO_Detail AS pd
INNER JOIN PO_Header AS ph ON ph.PO_ID = pd.PO_ID
WHERE ph.PO_Status = 1
GROUP BY pd.Merchant_ID, pd.PO_ID, pd.ProductSku_ID;

-- V_ReturnHeader: bills that can still be returned. TransType SX retail sale, WX wholesale,
-- PX purchase.
CREATE VIEW V_ReturnHeader AS
SELECT sh.Merchant_ID, sh.SO_StoreID AS Store_ID, sh.SO_StoreID AS StoreID, sh.SO_ID AS TransID,
	sh.SO_Number AS TransNumber, CASE WHEN sh.SO_Type = 2 THEN 'WX' ELSE 'SX' END AS TransType,
	sh.SO_Date AS TransDate, sh.SO_Salesman AS TransStaff, sh.SO_Status AS TransStatus,
	sh.SO_VIPID AS VIP_ID, 0 AS Supplier_ID,
	ifnull(v.VIP_Name, '') AS RelatedName, ifnull(v.VIP_Contact, '') AS RelatedContact,
	sh.SO_PlanAmount AS PlanAmount, sh.SO_ActualAmount AS ActualAmount
FROM SO_Header AS sh
LEFT JOIN VIP AS v ON v.VIP_ID = sh.SO_VIPID
WHERE sh.SO_Type IN (1,2) AND sh.SO_Status = 1
	AND EXISTS (SELECT 1 FROM V_SORemainQty AS q WHERE q.SO_ID = sh.SO_ID AND q.Remain_Quantity > 0)
UNION ALL
SELECT ph.Merchant_ID, ph.PO_StoreID, ph.PO_StoreID, ph.PO_ID,
	ph.PO_Number, 'PX',
	ph.PO_Date, ph.PO_Staff, ph.PO_Status,
	0, ph.PO_SupplierID,
	ifnull(sp.Supplier_Name, ifnull(ph.Supplier_Name, '')), ifnull(sp.Supplier_Contact, ''),
	ph.PO_PlanAmount, ph.PO_ActualAmount
FROM PO_Header AS ph
LEFT JOIN Supplier AS sp ON sp.Supplier_ID = ph.PO_SupplierID
WHERE ph.PO_Status = 1
	AND EXISTS (SELECT 1 FROM V_PORemainQty AS q WHERE q.PO_ID = ph.PO_ID AND q.Remain_Quantity > 0);

-- V_ReturnHeaderall: every return bill. TransType SR retail return, WR wholesale return,
-- PR purchase return.
CREATE VIEW V_ReturnHeaderall AS
SELECT sh.Merchant_ID, sh.SO_StoreID AS Store_ID, sh.SO_StoreID AS StoreID, sh.SO_ID AS TransID,
	sh.SO_Number AS TransNumber, CASE WHEN sh.SO_Type IN (5,6) THEN 'WR' ELSE 'SR' END AS TransType,
	sh.SO_Date AS TransDate, sh.SO_Salesman AS TransStaff, sh.SO_Status AS TransStatus,
	sh.SO_ReturnID AS ReturnID, sh.SO_VIPID AS VIP_ID, 0 AS Supplier_ID,
	ifnull(v.VIP_Name, '') AS RelatedName, ifnull(v.VIP_Contact, '') AS RelatedContact,
	sh.SO_PlanAmount AS PlanAmount, sh.SO_ActualAmount AS ActualAmount
FROM SO_Header AS sh
LEFT JOIN VIP AS v ON v.VIP_ID = sh.SO_VIPID
WHERE sh.SO_Type IN (3,4,5,6)
UNION ALL
SELECT rh.Merchant_ID, rh.RTV_StoreID, rh.RTV_StoreID, rh.RTV_ID,
	rh.RTV_Number, 'PR',
	rh.RTV_Date, rh.RTV_Staff, rh.RTV_Status,
	rh.RTV_POID, 0, rh.RTV_SupplierID,
	ifnull(sp.Supplier_Name, ifnull(rh.Supplier_Name, '')), ifnull(sp.Supplier_Contact, ''),
	rh.RTV_PlanAmount, rh.RTV_ActualAmount
FROM RTV_Header AS rh
LEFT JOIN Supplier AS sp ON sp.Supplier_ID = rh.RTV_SupplierID;

-- V_TransactionHeader: sales, returns and purchases in one list. TransType PX purchase,
-- PR purchase return, SX retail sale (and quick collection), SR retail return, WX
-- wholesale, WR wholesale return.
CREATE VIEW V_TransactionHeader AS
SELECT sh.Merchant_ID, sh.SO_StoreID AS Store_ID, ifnull(s.Store_Name, '') AS Store_Name,
	ifnull(s.Store_Address, '') AS Store_Address, ifnull(s.Store_Phone, '') AS Store_Phone,
	sh.SO_ID AS TransID, sh.SO_Number AS TransNumber,
	CASE WHEN sh.SO_Type = 2 THEN 'WX' WHEN sh.SO_Type IN (3,4) THEN 'SR' WHEN sh.SO_Type IN (5,6) THEN 'WR' ELSE 'SX' END AS TransType,
	CASE WHEN sh.SO_Type = 2 THEN '批发' WHEN sh.SO_Type IN (3,4) THEN '零售退货' WHEN sh.SO_Type IN (5,6) THEN '批发退货' ELSE '零售' END AS TransTypeName,
	sh.SO_Date AS TransDate, sh.SO_Status AS TransStatus,
	sh.SO_Salesman AS TransStaff, ifnull(st.Staff_Name, '') AS TransStaffName,
	sh.SO_VIPID AS BusinessID, ifnull(v.VIP_Name, '') AS BusinessName,
	ifnull((SELECT SUM(sp.SD_Quantiy) FROM SD_Product AS sp WHERE sp.SO_ID = sh.SO_ID), 0) AS TotalQuantiy,
	sh.SO_PlanAmount AS TotalPlanAmount, sh.SO_ActualAmount AS TotalActualAmount
FROM SO_Header AS sh
LEFT JOIN Store AS s ON s.Store_ID = sh.SO_StoreID
LEFT JOIN Staff AS st ON st.Staff_ID = sh.SO_Salesman
LEFT JOIN VIP AS v ON v.VIP_ID = sh.SO_VIPID
UNION ALL
SELECT ph.Merchant_ID, ph.PO_StoreID, ifnull(s.Store_Name, ''),
	ifnull(s.Store_Address, ''), ifnull(s.Store_Phone, ''),
	ph.PO_ID, ph.PO_Number,
	'PX',
	'采购',
	ph.PO_Date, ph.PO_Status,
	ph.PO_Staff, ifnull(st.Staff_Name, ''),
	ph.PO_SupplierID, ifnull(sp.Supplier_Name, ifnull(ph.Supplier_Name, '')),
	ifnull((SELECT SUM(pd.PD_Quantiy) FROM PO_Detail AS pd WHERE pd.PO_ID = ph.PO_ID), 0),
	ph.PO_PlanAmount, ph.PO_ActualAmount
FROM PO_Header AS ph
LEFT JOIN Store AS s ON s.Store_ID = ph.PO_StoreID
LEFT JOIN Staff AS st ON st.Staff_ID = ph.PO_Staff
LEFT JOIN Supplier AS sp ON sp.Supplier_ID = ph.PO_SupplierID
UNION ALL
SELECT rh.Merchant_ID, rh.RTV_StoreID, ifnull(s.Store_Name, ''),
	ifnull(s.Store_Address, ''), ifnull(s.Store_Phone, ''),
	rh.RTV_ID, rh.RTV_Number,
	'PR',
	'采购退货',
	rh.RTV_Date, rh.RTV_Status,
	rh.RTV_Staff, ifnull(st.Staff_Name, ''),
	rh.RTV_SupplierID, ifnull(sp.Supplier_Name, ifnull(rh.Supplier_Name, '')),
	ifnull((SELECT SUM(rd.RD_Quantiy) FROM RTV_Detail AS rd WHERE rd.RTV_ID = rh.RTV_ID), 0),
	rh.RTV_PlanAmount, rh.RTV_ActualAmount
FROM RTV_Header AS rh
LEFT JOIN Store AS s ON s.Store_ID = rh.RTV_StoreID
LEFT JOIN Staff AS st ON st.Staff_ID = rh.RTV_Staff
LEFT JOIN Supplier AS sp ON sp.Supplier_ID = rh.RTV_SupplierID;

-- V_TransactionDetail: the goods lines of the bills in V_TransactionHeader, with the same
-- TransID and TransType.
CREATE VIEW V_TransactionDetail AS
SELECT sp.Merchant_ID, sp.SO_ID AS TransID,
	CASE WHEN sh.SO_Type = 2 THEN 'WX' WHEN sh.SO_Type IN (3,4) THEN 'SR' WHEN sh.SO_Type IN (5,6) THEN 'WR' ELSE 'SX' END AS TransType,
	sp.SP_ID AS TransDetailID, sp.Line_ID AS Line_ID, sp.ProductSku_ID,
	ifnull(ps.ProductSku_Name, '') AS ProductSku_Name, ps.ProductSku_Image AS ProductSku_Image,
	sp.SD_Quantiy AS TransQty, sp.SD_PriceSold AS TransPrice, sp.SD_Quantiy * sp.SD_PriceSold AS TransAmount
FROM SD_Product AS sp
INNER JOIN SO_Header AS sh ON sh.SO_ID = sp.SO_ID
LEFT JOIN ProductSku AS ps ON ps.ProductSku_ID = sp.ProductSku_ID
UNION ALL
SELECT pd.Merchant_ID, pd.PO_ID, 'PX',
	pd.PD_ID, 0, pd.ProductSku_ID,
	ifnull(ps.ProductSku_Name, ''), ps.ProductSku_Image,
	pd.PD_Quantiy, pd.PD_PurchasePrice, pd.PD_Quantiy * pd.PD_PurchasePrice
FROM PO_Detail AS pd
LEFT JOIN ProductSku AS ps ON ps.ProductSku_ID = pd.ProductSku_ID
UNION ALL
SELECT rd.Merchant_ID, rd.RTV_ID, 'PR',
	rd.RD_ID, 0, rd.ProductSku_ID,
	ifnull(ps.ProductSku_Name, ''), ps.ProductSku_Image,
	rd.RD_Quantiy, rd.RD_PurchasePrice, rd.RD_Quantiy * rd.RD_PurchasePrice
FROM RTV_Detail AS rd
LEFT JOIN ProductSku AS ps ON ps.ProductSku_ID = rd.ProductSku_ID;

-- V_TransferHeader: transfer headers with the two store names and totals.
CREATE VIEW V_TransferHeader AS
SELECT th.Merchant_ID, th.Transfer_ID, th.Transfer_Number, th.Transfer_StoreID, th.Transfer_FromStoreID,
	th.Transfer_ToStoreID, th.Transfer_Date, th.Transfer_Staff, th.Transfer_Type, th.Transfer_RequestID,
	th.Transfer_Remark, th.Transfer_OutStatus, th.Transfer_InStatus, th.Transfer_Status,
	th.Create_DT, th.Create_ID, th.Modify_DT, th.Modify_ID,
	ifnull(fs.Store_Name, '') AS FromStoreName,
	ifnull(ts.Store_Name, '') AS ToStoreName,
	ifnull(st.Staff_Name, '') AS Staff_Name,
	ifnull((SELECT SUM(td.Transfer_Quantiy * td.Transfer_Price) FROM Transfer_Detail AS td WHERE td.Transfer_ID = th.Transfer_ID), 0) AS TotalAmount,
	ifnull((SELECT SUM(td.Transfer_Quantiy) FROM Transfer_Detail AS td WHERE td.Transfer_ID = th.Transfer_ID), 0) AS TotalQuantiy,
	(SELECT ps.ProductSku_Name FROM Transfer_Detail AS td INNER JOIN ProductSku AS ps ON ps.ProductSku_ID = td.ProductSku_ID
		WHERE td.Transfer_ID = th.Transfer_ID ORDER BY td.Sequence_ID LIMIT 1) AS TopProductSkuName
FROM Transfer_Header AS th
LEFT JOIN Store AS fs ON fs.Store_ID = th.Transfer_FromStoreID
LEFT JOIN Store AS ts ON ts.Store_ID = th.Transfer_ToStoreID
LEFT JOIN Staff AS st ON st.Staff_ID = th.Transfer_Staff;

-- V_StockHeader (read as v_stockHeader): stock-in (type 1) and stock-out (type 2) headers
-- with store, staff and totals.
CREATE VIEW V_StockHeader AS
SELECT h.Merchant_ID, h.Stock_StoreID AS Store_ID, ifnull(s.Store_Name, '') AS Store_Name,
	h.Stock_ID, h.Stock_Number, h.Stock_Type, h.Stock_TransType, h.Stock_TransID, h.Stock_TransDate,
	CASE WHEN h.Stock_Type = 1 THEN '入库' WHEN h.Stock_Type = 2 THEN '出库' ELSE '' END AS TransTypeName,
	h.Stock_TransStaff AS Staff_ID, ifnull(st.Staff_Name, '') AS Staff_Name,
	h.Stock_Status, h.Stock_Remark,
	ifnull((SELECT SUM(sd.Stock_Quantity) FROM Stock_Detail AS sd WHERE sd.Stock_ID = h.Stock_ID), 0) AS TotalQuantiy,
	ifnull((SELECT SUM(sd.Stock_Quantity * sd.Stock_Price) FROM Stock_Detail AS sd WHERE sd.Stock_ID = h.Stock_ID), 0) AS TotalAmount,
	(SELECT ps.ProductSku_Name FROM Stock_Detail AS sd INNER JOIN ProductSku AS ps ON ps.ProductSku_ID = sd.ProductSku_ID
		WHERE sd.Stock_ID = h.Stock_ID ORDER BY sd.Sequence_ID LIMIT 1) AS TopProductSkuName
FROM Stock_Header AS h
LEFT JOIN Store AS s ON s.Store_ID = h.Stock_StoreID
LEFT JOIN Staff AS st ON st.Staff_ID = h.Stock_TransStaff;

-- V_ProductSkuOnSale: every goods item in every store, with its price, shelf status,
-- group and quantity on hand. PSS_Status 1 on the shelf (also when no row says
-- otherwise), 2 off, 3 off for good. On hand: purchases, customer returns, transfers in,
-- stock-ins and count adjustments add, purchase returns, sales, transfers out and
-- stock-outs take away.
CREATE VIEW V_ProductSkuOnSale AS
SELECT ps.Merchant_ID, s.Store_ID, s.Store_Name,
	p.Product_ID, p.Product_Code, p.Product_Name, p.Product_Status,
	ps.ProductSku_ID, ps.ProductSku_Code, ps.ProductSku_Name, ps.ProductSku_NamePY, ps.ProductSku_BarCode,
	ps.ProductSku_Spec, ps.PruductSku_Description, ps.ProductSku_Image, ps.ProductSku_Unit, ps.ProductSku_Status,
	ifnull(pg.PG_ID, p.Product_Group) AS PG_ID, ifnull(pg.PG_Name, '') AS PG_Name,
	psp.PSP_ID AS PSP_ID,
	ifnull(psp.Retail_Price, 0) AS Retail_Price,
	ifnull(psp.WholeSale_Price, 0) AS WholeSale_Price,
	ifnull(psp.Purchase_Price, 0) AS Purchase_Price,
	ifnull(psp.Fixed_Cost, 0) AS Fixed_Cost,
	ifnull(psp.Average_Cost, 0) AS Average_Cost,
	pss.PSS_ID AS PSS_ID,
	ifnull(pss.PSS_Status, 1) AS PSS_Status,
	ifnull(sn.Qty_Order - sn.Qty_RTV - sn.Qty_Wholesale + sn.Qty_WholesaleReturn - sn.Qty_Retail + sn.Qty_RetailReturn
		- sn.Qty_Trout + sn.Qty_Trin + sn.Qty_Inv + sn.Qty_StockIn - sn.Qty_StockOut, 0) AS Onhand_Quantity,
	ifnull(sn.Qty_Order, 0) AS Qty_Order,
	ifnull(sn.Qty_Retail, 0) AS Qty_Retail,
	ifnull(sn.Qty_Wholesale, 0) AS Qty_Wholesale
FROM ProductSku AS ps
INNER JOIN Product AS p ON p.Product_ID = ps.Product_ID
INNER JOIN Store AS s ON s.Merchant_ID = ps.Merchant_ID
LEFT JOIN ProductGroup AS pg ON pg.PG_ID = p.Product_Group
LEFT JOIN ProductSkuPrice AS psp ON psp.ProductSku_ID = ps.ProductSku_ID AND psp.Store_ID = s.Store_ID
LEFT JOIN ProductStatusStore AS pss ON pss.ProductSku_ID = ps.ProductSku_ID AND pss.Store_ID = s.Store_ID
LEFT JOIN Stock_Now AS sn ON sn.ProductSku_ID = ps.ProductSku_ID AND sn.Store_ID = s.Store_ID;

-- Money still owed on a bill = its planned amount less what was paid on the bill and on
-- valid vouchers. Voucher detail types (VD_TransType): 1 purchase, 2 purchase return,
-- 3 retail sale, 4 retail return, 5 wholesale, 6 wholesale return, 7 expense.

-- V_HeaderForAllReceive: bills whose money comes in: sales (SX, WX) and purchase
-- returns (PR).
CREATE VIEW V_HeaderForAllReceive AS
SELECT b.*, b.PlanAmount - b.ActualAmount AS RemainAmount
FROM (
	SELECT sh.Merchant_ID, sh.SO_StoreID AS Store_ID,
		CASE WHEN sh.SO_Type = 2 THEN 'WX' ELSE 'SX' END AS TransType,
		sh.SO_ID AS TransID, sh.SO_Number AS TransNumber, sh.SO_Date AS TransDate, sh.SO_Salesman AS TransStaff,
		sh.SO_VIPID AS VIP_ID, 0 AS Supplier_ID,
		ifnull(v.VIP_Name, '') AS VIP_Name, '' AS Supplier_Name,
		ifnull(v.VIP_Name, '') AS RelatedName, ifnull(v.VIP_Name, '') AS BusinessName,
		sh.SO_PlanAmount AS PlanAmount,
		ifnull(sh.SO_ActualAmount, 0) + ifnull((SELECT SUM(vd.VD_TransAmount) FROM VoucherDetail AS vd INNER JOIN VoucherHeader AS vh ON vh.VH_ID = vd.VH_ID
			WHERE vh.VH_Status = 1 AND vd.VD_TransID = sh.SO_ID AND vd.VD_TransType IN (3,5)), 0) AS ActualAmount
	FROM SO_Header AS sh
	LEFT JOIN VIP AS v ON v.VIP_ID = sh.SO_VIPID
	WHERE sh.SO_Type IN (1,2) AND sh.SO_Status = 1
	UNION ALL
	SELECT rh.Merchant_ID, rh.RTV_StoreID,
		'PR',
		rh.RTV_ID, rh.RTV_Number, rh.RTV_Date, rh.RTV_Staff,
		0, rh.RTV_SupplierID,
		'', ifnull(sp.Supplier_Name, ifnull(rh.Supplier_Name, '')),
		ifnull(sp.Supplier_Name, ifnull(rh.Supplier_Name, '')), ifnull(sp.Supplier_Name, ifnull(rh.Supplier_Name, '')),
		rh.RTV_PlanAmount,
		ifnull(rh.RTV_ActualAmount, 0) + ifnull((SELECT SUM(vd.VD_TransAmount) FROM VoucherDetail AS vd INNER JOIN VoucherHeader AS vh ON vh.VH_ID = vd.VH_ID
			WHERE vh.VH_Status = 1 AND vd.VD_TransID = rh.RTV_ID AND vd.VD_TransType = 2), 0)
	FROM RTV_Header AS rh
	LEFT JOIN Supplier AS sp ON sp.Supplier_ID = rh.RTV_SupplierID
	WHERE rh.RTV_Status = 1
) AS b;

-- V_HeaderForAllPay: bills whose money goes out: purchases (PX) and sales returns
-- (SR, WR).
CREATE VIEW V_HeaderForAllPay AS
SELECT b.*, b.PlanAmount - b.ActualAmount AS RemainAmount
FROM (
	SELECT ph.Merchant_ID, ph.PO_StoreID AS Store_ID,
		'PX' AS TransType,
		ph.PO_ID AS TransID, ph.PO_Number AS TransNumber, ph.PO_Date AS TransDate, ph.PO_Staff AS TransStaff,
		0 AS VIP_ID, ph.PO_SupplierID AS Supplier_ID,
		'' AS VIP_Name, ifnull(sp.Supplier_Name, ifnull(ph.Supplier_Name, '')) AS Supplier_Name,
		ifnull(sp.Supplier_Name, ifnull(ph.Supplier_Name, '')) AS RelatedName,
		ifnull(sp.Supplier_Name, ifnull(ph.Supplier_Name, '')) AS BusinessName,
		ph.PO_PlanAmount AS PlanAmount,
		ifnull(ph.PO_ActualAmount, 0) + ifnull((SELECT SUM(vd.VD_TransAmount) FROM VoucherDetail AS vd INNER JOIN VoucherHeader AS vh ON vh.VH_ID = vd.VH_ID
			WHERE vh.VH_Status = 1 AND vd.VD_TransID = ph.PO_ID AND vd.VD_TransType = 1), 0) AS ActualAmount
	FROM PO_Header AS ph
	LEFT JOIN Supplier AS sp ON sp.Supplier_ID = ph.PO_SupplierID
	WHERE ph.PO_Status = 1
	UNION ALL
	SELECT sh.Merchant_ID, sh.SO_StoreID,
		CASE WHEN sh.SO_Type IN (5,6) THEN 'WR' ELSE 'SR' END,
		sh.SO_ID, sh.SO_Number, sh.SO_Date, sh.SO_Salesman,
		sh.SO_VIPID, 0,
		ifnull(v.VIP_Name, ''), '',
		ifnull(v.VIP_Name, ''), ifnull(v.VIP_Name, ''),
		sh.SO_PlanAmount,
		ifnull(sh.SO_ActualAmount, 0) + ifnull((SELECT SUM(vd.VD_TransAmount) FROM VoucherDetail AS vd INNER JOIN VoucherHeader AS vh ON vh.VH_ID = vd.VH_ID
			WHERE vh.VH_Status = 1 AND vd.VD_TransID = sh.SO_ID AND vd.VD_TransType IN (4,6)), 0)
	FROM SO_Header AS sh
	LEFT JOIN VIP AS v ON v.VIP_ID = sh.SO_VIPID
	WHERE sh.SO_Type IN (3,4,5,6) AND sh.SO_Status = 1
) AS b;

-- V_VoucherDetail: voucher lines with their header's store, number and date, the number
-- of the bill (or the expense item) they settle, and that bill's first goods name.
-- TransType repeats VD_TransType.
CREATE VIEW V_VoucherDetail AS
SELECT vd.Merchant_ID, vd.VD_ID, vd.VH_ID, vd.VD_VIPID, vd.VD_SupplierID, vd.VD_TransType, vd.VD_TransID,
	vd.VD_TransAmount, vd.BalanceItem_ID,
	vd.VD_TransType AS TransType,
	vh.VH_StoreID AS VH_StoreID, vh.VH_Number AS VH_Number, vh.VH_TransDate AS VH_TransDate,
	CASE WHEN vd.VD_TransType = 1 THEN (SELECT ph.PO_Number FROM PO_Header AS ph WHERE ph.PO_ID = vd.VD_TransID)
		WHEN vd.VD_TransType = 2 THEN (SELECT rh.RTV_Number FROM RTV_Header AS rh WHERE rh.RTV_ID = vd.VD_TransID)
		WHEN vd.VD_TransType IN (3,4,5,6) THEN (SELECT sh.SO_Number FROM SO_Header AS sh WHERE sh.SO_ID = vd.VD_TransID)
		WHEN vd.VD_TransType = 7 THEN (SELECT bi.BalanceItem_Name FROM BalanceItem AS bi WHERE bi.BalanceItem_ID = vd.VD_TransID)
		ELSE '' END AS TransNumber,
	CASE WHEN vd.VD_TransType = 1 THEN (SELECT ps.ProductSku_Name FROM PO_Detail AS pd INNER JOIN ProductSku AS ps ON ps.ProductSku_ID = pd.ProductSku_ID
			WHERE pd.PO_ID = vd.VD_TransID LIMIT 1)
		WHEN vd.VD_TransType = 2 THEN (SELECT ps.ProductSku_Name FROM RTV_Detail AS rd INNER JOIN ProductSku AS ps ON ps.ProductSku_ID = rd.ProductSku_ID
			WHERE rd.RTV_ID = vd.VD_TransID LIMIT 1)
		WHEN vd.VD_TransType IN (3,4,5,6) THEN (SELECT ps.ProductSku_Name FROM SD_Product AS sp INNER JOIN ProductSku AS ps ON ps.ProductSku_ID = sp.ProductSku_ID
			WHERE sp.SO_ID = vd.VD_TransID ORDER BY sp.Line_ID LIMIT 1)
		WHEN vd.VD_TransType = 7 THEN (SELECT bi.BalanceItem_Name FROM BalanceItem AS bi WHERE bi.BalanceItem_ID = vd.VD_TransID)
		ELSE '' END AS TopProductSkuName
FROM VoucherDetail AS vd
INNER JOIN VoucherHeader AS vh ON vh.VH_ID = vd.VH_ID;

-- V_VoucherHeader: voucher headers with store and staff names, the customer or supplier
-- of their first line (RelatedName), that line's type and name, and the total of the lines.
CREATE VIEW V_VoucherHeader AS
SELECT vh.Merchant_ID, vh.VH_ID, vh.VH_Number, vh.VH_PR, vh.VH_Type, vh.VH_StoreID, vh.VH_TransDate,
	vh.VH_TransStaff, vh.VH_Status, vh.VH_Remark, vh.VH_TransTotal,
	vh.Create_DT, vh.Create_ID, vh.Modify_DT, vh.Modify_ID,
	ifnull(s.Store_Name, '') AS Store_Name,
	ifnull(st.Staff_Name, '') AS Staff_Name,
	ifnull((SELECT ifnull(v.VIP_Name, sp.Supplier_Name) FROM VoucherDetail AS d
		LEFT JOIN VIP AS v ON v.VIP_ID = d.VD_VIPID AND d.VD_VIPID <> 0
		LEFT JOIN Supplier AS sp ON sp.Supplier_ID = d.VD_SupplierID AND d.VD_SupplierID <> 0
		WHERE d.VH_ID = vh.VH_ID ORDER BY d.VD_ID LIMIT 1), '') AS RelatedName,
	ifnull((SELECT d.VD_TransType FROM VoucherDetail AS d WHERE d.VH_ID = vh.VH_ID ORDER BY d.VD_ID LIMIT 1), 0) AS VD_TransType,
	ifnull((SELECT SUM(d.VD_TransAmount) FROM VoucherDetail AS d WHERE d.VH_ID = vh.VH_ID), 0) AS VD_TransAmount,
	ifnull((SELECT bi.BalanceItem_Name FROM VoucherDetail AS d INNER JOIN BalanceItem AS bi ON bi.BalanceItem_ID = d.VD_TransID
		WHERE d.VH_ID = vh.VH_ID AND d.VD_TransType = 7 ORDER BY d.VD_ID LIMIT 1), '') AS BalanceItem_Name,
	(SELECT vdv.TopProductSkuName FROM V_VoucherDetail AS vdv WHERE vdv.VH_ID = vh.VH_ID ORDER BY vdv.VD_ID LIMIT 1) AS TopProductSkuName
FROM VoucherHeader AS vh
LEFT JOIN Store AS s ON s.Store_ID = vh.VH_StoreID
LEFT JOIN Staff AS st ON st.Staff_ID = vh.VH_TransStaff;

-- V_Parameter: the store/staff parameter values with their parameter's code and name;
-- an empty value falls back to the parameter's default.
CREATE VIEW V_Parameter AS
SELECT ssp.Merchant_ID, ssp.SSP_ID, ssp.Parameter_ID, ssp.Store_ID, ssp.Staff_ID, ssp.Role_ID,
	p.Parameter_Code, p.Parameter_Name, p.Default_Value, p.Module_ID,
	ifnull(ssp.Parameter_Value, p.Default_Value) AS Parameter_Value
FROM S_StoreStaff_Parameter AS ssp
INNER JOIN S_Parameter AS p ON p.Parameter_ID = ssp.Parameter_ID;
