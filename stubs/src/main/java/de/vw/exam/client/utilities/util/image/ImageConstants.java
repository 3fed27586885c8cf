/* Stand-in for the host client's icon keys, each a placeholder of its own colour. */
package de.vw.exam.client.utilities.util.image;

import org.eclipse.swt.graphics.RGB;

public interface ImageConstants {

    ExamImageDescriptor PACKAGE = new ExamImageDescriptor(new RGB(230, 190, 60), 16);
    ExamImageDescriptor PARAMETER_SET = new ExamImageDescriptor(new RGB(60, 160, 60), 16);
    ExamImageDescriptor PARAMETER_CONTAINER = new ExamImageDescriptor(new RGB(130, 200, 130), 16);
    ExamImageDescriptor PARAMETER = new ExamImageDescriptor(new RGB(200, 240, 200), 16);
    ExamImageDescriptor TEST_SEQUENCE = new ExamImageDescriptor(new RGB(50, 90, 200), 16);
    ExamImageDescriptor TEST_ACTIVITY = new ExamImageDescriptor(new RGB(120, 160, 240), 16);
    ExamImageDescriptor LEGACY_TEST_CASE = new ExamImageDescriptor(new RGB(140, 80, 180), 16);
    ExamImageDescriptor LEGACY_ADMIN_CASE = new ExamImageDescriptor(new RGB(200, 130, 220), 16);
    ExamImageDescriptor COMPOSITION = new ExamImageDescriptor(new RGB(0, 150, 160), 16);
    ExamImageDescriptor TEST_COMPOSITION = new ExamImageDescriptor(new RGB(0, 110, 120), 16);
    ExamImageDescriptor NO_LINK_TESTSEQ = new ExamImageDescriptor(new RGB(220, 40, 40), 16);
    ExamImageDescriptor WIZBAN_NEW_COMPOSITION = new ExamImageDescriptor(new RGB(0, 150, 160), 64);
}
