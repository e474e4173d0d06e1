// Stand-in for libpag's PAGComposition (see PAGFile.java): what a PAGView shows.
package org.libpag;

import java.util.ArrayList;
import java.util.List;

public class PAGComposition {
    final List<PAGText> texts = new ArrayList<>();
}
