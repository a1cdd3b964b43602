/*
 * Declares an empty class with no fields or methods, in the statistics package.
 */
package com.pelvabex.pos.ui.fragment.statistics;

public class StatisticsCondition {
}
