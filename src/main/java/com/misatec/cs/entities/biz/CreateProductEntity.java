package com.misatec.cs.entities.biz;

/**
 * The rows one new goods item makes, handed to ProductTrans.createProductTransaction.
 */
public class CreateProductEntity {
}
