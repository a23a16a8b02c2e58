/*
 * Dialog base class that hands subclasses the LocaleManager singleton and can size itself through
 * setLhrcDimension; each constructor only forwards its owner, if any, to JDialog.
 */
package alviRix.ui.components;

import java.awt.Frame;

import javax.swing.JDialog;

import alviRix.LocaleManager;
import alviRix.ui.UiConfiguration;

public class LhrcDialog extends JDialog {

	protected LocaleManager localeManager = LocaleManager.instance;

	public LhrcDialog()
	{
		super();
	}
		
	public LhrcDialog(JDialog dialog)
	{
		super(dialog); 
	}
	
	public LhrcDialog(Frame frame)
	{
		super(frame); 
	}

	public void setLhrcDimension( int  width, int height)
	{
		UiConfiguration.initSize(this, width, height);
	}

}
