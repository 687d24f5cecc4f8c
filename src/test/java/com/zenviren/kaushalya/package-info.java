/** The JDK's TLS for every test and the start command: the stand-in's https (forgot password, messages to students) speaks it. */
@ConscryptMode(ConscryptMode.Mode.OFF)
package com.zenviren.kaushalya;

import org.robolectric.annotation.ConscryptMode;
