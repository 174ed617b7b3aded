package org.cyvirix.lib.sysutillib;

public final class R {

}
