/*
 * Exposes the raw resource id of the bundled dfufile.
 */
package app.dfu;

import com.telbeno.miviza.R;

public final class DfuIds {


    public final static int dfufile = R.raw.dfufile;
}
