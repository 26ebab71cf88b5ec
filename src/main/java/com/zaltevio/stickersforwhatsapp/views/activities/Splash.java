/*
 * An activity that adds nothing to BaseActivity and inherits all of its behavior.
 */
package com.zaltevio.stickersforwhatsapp.views.activities;

import base.BaseActivity;

public final class Splash extends BaseActivity {
}
