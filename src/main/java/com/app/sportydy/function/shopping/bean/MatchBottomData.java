/*
 * A type with no fields or methods.
 */
package com.app.sportydy.function.shopping.bean;

public class MatchBottomData {
}
