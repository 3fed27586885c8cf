/* Stand-in for the shared data model: a dotted full name made of name parts. */
package de.vw.exam.shared.ws1.types;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class FullnameTO extends DisplayTextTO {

    private final List<NameTO> parts = new ArrayList<NameTO>();

    public List<NameTO> getParts() {
        return parts;
    }

    @Override
    public String getDisplayText() {
        return parts.stream().map(NameTO::getDisplayText).collect(Collectors.joining("."));
    }
}
