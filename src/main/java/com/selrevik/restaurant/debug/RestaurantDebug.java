package com.selrevik.restaurant.debug;

/**
 * Only the type of Restaurant.debug, which nothing sets or reads.
 */
public class RestaurantDebug {

}
