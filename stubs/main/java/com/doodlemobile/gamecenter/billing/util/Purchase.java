// Stand-in for the billing SDK's Purchase record.
package com.doodlemobile.gamecenter.billing.util;

public class Purchase {
}
