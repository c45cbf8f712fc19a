package com.installshield.product.wizardbeans;

import com.installshield.product.service.product.ProductService;
import com.installshield.util.Platform;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizardx.conditions.PlatformWizardBeanCondition;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputFieldChoice;
import com.installshield.wizardx.panels.UserInputPanel;

import java.io.IOException;
import java.text.NumberFormat;

/**
 * Summary panel that adds the selected compilers, the Visual Studio integration choice and the
 * required disk space to the install or uninstall summary.
 */
public class MySummaryPanel extends SummaryPanel {


    private String msvsName;
    private String selectCompilerPanelId;

    private String willInstall;
    private String willUninstall;

    private String compilersSupport;

    private String  willIntegrate;
    private String  willUnintegrate;

    private String spaceRequired;


/**
 * From Builder
 *
 * @param support com.installshield.wizard.WizardBuilderSupport
 */
public void build(WizardBuilderSupport support) {
	super.build(support);
	
	// put the base class into .ipr
	try {
		// An IOException here is only logged, so the build goes on without the base class.
		support.putClass(SummaryPanel.class.getName());
	}
	catch (IOException e) {
		logEvent(this, "err", e);
	}
}

/**
 * True when this bean's platform matches the "Windows.*" pattern; the compiler and integration
 * sections depend on it.
 */
public boolean isWindows() {
	// evaluate a condition to determine the platform is windows or not
	PlatformWizardBeanCondition platform_condition = new PlatformWizardBeanCondition();
	// evaluate if the bean is one of the conditioned platforms
	platform_condition.setEvaluate(1);
	// set the bean the condition is evaluated for
	platform_condition.setWizardBean(this);

	// evaluate against all Windows platforms
	Platform windowsAll = new Platform("Windows.*", ".", ".", "Windows(All)");
	platform_condition.setPlatform(windowsAll);

	return platform_condition.isMet();
}

protected String getSummary(){

	StringBuffer result = new StringBuffer(resolveString("$P(displayName) "));

	try {
		// Type 1 picks the install wording and type 3 the uninstall wording. Any other type adds
		// neither, so the text goes straight from the display name to the colon.
		if(getType() == 1){
			result.append(resolveString(getWillInstall()));
		}
		else if(getType() == 3){
			result.append(resolveString(getWillUninstall()));
		}

	    // Installation directory settings
		result.append(":");
		result.append(resolveString("<blockquote>$P(absoluteInstallLocation)</blockquote>"));


		if(isWindows()){
		    // Select Compiler Panel -> user built system
			result.append(getCompilersSupport());
			result.append(":");
			// The id must name a UserInputPanel in the wizard tree; a bean of another type makes
			// the cast throw, and only ServiceException is caught here.
			UserInputPanel compilerPanel = (UserInputPanel)getWizardTree().findWizardBean(getSelectCompilerPanelId());
			UserInputField[] fields = compilerPanel.getFields();
			 
			result.append("<blockquote>");

			// Field order is fixed: field 0 holds the compiler choices and field 1, when present, the
			// integration switch; SelectCompilerAction removes it when Visual Studio is not found.
			UserInputField compilerField = fields[0];
			UserInputFieldChoice[] compilers = compilerField.getChoices();
			// "<br>" goes only between names, never before the first; with no selection the
			// blockquote stays empty.
			boolean listed = false;
			
			for(int i=0; i<compilers.length; i++) {
				if(compilerField.isChoiceSelected(i)) {
					if(listed)
						result.append("<br>");
					listed = true;
					result.append(compilers[i].getDisplayName());
				}
			}
			 
			result.append("</blockquote>");


		    // "Integrate with Visual Studio" config
			UserInputField integrationField = fields.length > 1 ? fields[1] : null;

			// The match is case-insensitive; no field or any value other than "Enabled" leaves out
			// the whole integration section.
			if (integrationField != null && integrationField.getValue().equalsIgnoreCase("Enabled")){

				if (getType() == 1){
					result.append(getWillIntegrate());
				}
				else if (getType() == 3){
					result.append(getWillUnintegrate());
				}
					
				result.append(":");
				result.append("<blockquote>");
				result.append(getMsvsName());
				result.append("</blockquote>");
			}
		}

		// A ServiceException from here on is logged and the summary built so far is returned.
		ProductService product = (ProductService)getService("productService");

		if (getType() == 1){
			// install 
			result.append(getSpaceRequired());
			result.append(":");

			long spaceRequiredBytes = product.getRequiredBytes("/product.xml", product.getProductTreeRoot("/product.xml")).getTotalBytes();

			NumberFormat format = NumberFormat.getInstance();
			format.setMaximumFractionDigits(2);
			
			result.append("<blockquote>");
			// The unit changes once the value reaches 512 of the current unit, so shown values are
			// at least 0.5. For example, 600 bytes prints as 0.59 KB and 1,572,864 bytes as 1.5
			// MB.
			if ( spaceRequiredBytes < 512 )
			{
			    result.append( spaceRequiredBytes + " bytes" );
			}
			else if ( spaceRequiredBytes < 512 * 1024 )
			{
			    result.append( format.format((double) spaceRequiredBytes / 1024) + " KB" );
			}
			else if ( spaceRequiredBytes < 512 * 1024 * 1024 )
			{
			    result.append( format.format((double) spaceRequiredBytes / 1024 / 1024) + " MB" );
			}
			else
			{
			    result.append( format.format((double) spaceRequiredBytes / 1024 / 1024 / 1024) + " GB" );
			}	
			result.append("</blockquote>");		
		}
	}
	catch (ServiceException e) {
		logEvent(this, "err", e);
	}

	

	return result.toString();
}

//
// getters/setters
//

public java.lang.String getMsvsName() {
	return msvsName;
}

public void setMsvsName(java.lang.String msvsName) {
	this.msvsName = msvsName;
}

public java.lang.String getSelectCompilerPanelId() {
	return selectCompilerPanelId;
}

public void setSelectCompilerPanelId(java.lang.String selectCompilerPanelId) {
	this.selectCompilerPanelId = selectCompilerPanelId;
}


public java.lang.String getSpaceRequired() {
	return spaceRequired;
}
	
public void setSpaceRequired(java.lang.String spaceRequired) {
	this.spaceRequired = spaceRequired;
}

public java.lang.String getWillInstall() {
	return willInstall;
}

public void setWillInstall(java.lang.String willInstall) {
	this.willInstall = willInstall;
}

public java.lang.String getWillIntegrate() {
	return willIntegrate;
}

public void setWillIntegrate(java.lang.String willIntegrate) {
	this.willIntegrate = willIntegrate;
}

public java.lang.String getWillUninstall() {
	return willUninstall;
}

public void setWillUninstall(java.lang.String willUninstall) {
	this.willUninstall = willUninstall;
}

public java.lang.String getWillUnintegrate() {
	return willUnintegrate;
}

public void setWillUnintegrate(java.lang.String willUnintegrate) {
	this.willUnintegrate = willUnintegrate;
}

/**
 * @return the compilersSupport
 */
public java.lang.String getCompilersSupport() {
	return compilersSupport;
}

/**
 * @param compilersSupport the compilersSupport to set
 */
public void setCompilersSupport(java.lang.String compilersSupport) {
	this.compilersSupport = compilersSupport;
}

}
