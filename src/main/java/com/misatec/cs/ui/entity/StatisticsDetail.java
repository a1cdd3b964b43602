/*
 * Declares an empty entity class with no fields or methods.
 */
package com.misatec.cs.ui.entity;

public class StatisticsDetail {
}
