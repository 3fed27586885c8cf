/*
 * Creates a new composition element from a one-page wizard that asks for a test flow and a
 * parameter set. createElement copies the ids of the two selections into a CreateCompositionTO, so
 * addAdditionalPages must have created the page before createElement runs.
 */
package de.vw.exam.client.design.composer.wizard;

import de.vw.exam.client.common.wizards.AbstractEXAMNewSimpleWizard;
import de.vw.exam.client.utilities.util.image.ExamImageDescriptor;
import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.create.CreateCompositionTO;
import de.vw.exam.shared.ws1.create.CreateElementTO;
import de.vw.exam.shared.ws1.create.CreateMeta;

public class NewCompositionWizard extends AbstractEXAMNewSimpleWizard {

	private NewCompositionWizardPage compositionPage;

	@Override
	public ExamImageDescriptor getExamImageDescriptor() {
		return ImageConstants.WIZBAN_NEW_COMPOSITION;
	}

	@Override
	public ElementKind getKindOfResourceToCreate() {
		return ElementKind.COMPOSITION;
	}

	@Override
	public CreateElementTO createElement() {
		CreateCompositionTO newComposition = CreateMeta.FACTORY.createCreateCompositionTO();
		
		// Neither getter is null-checked here; they return null without a single matching
		// selection, a case the page's checkConstraint reports as an error.
		newComposition.setTestFlow(this.compositionPage.getComposableTestFlow().getId());
		newComposition.setParameterSet(this.compositionPage.getParameterSet().getId());
		return newComposition;
	}

	@Override
	public void addAdditionalPages() {
		// The page name comes from the element kind's name.
		this.compositionPage = new NewCompositionWizardPage(getKindOfResourceToCreate().getName());
		this.compositionPage.setDescription("Choose a TestFlow.");
		this.compositionPage.setHelp(getFullHelpID());

		addPage(this.compositionPage);
	}

}
