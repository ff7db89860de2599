package app.paths;

import java.util.ArrayList;

import app.content.NamedNode;

public final class NodeMatchState {
    public final ArrayList<String> names;
    public NamedNode node;

    public NodeMatchState(NodeMatchState other) {
        this.names = new ArrayList<>(other.names);
        this.node = other.node;
    }

    /**
     * True when the name at [depth] is [name] or a wildcard ("*" or "**"); "__container" always
     * matches.
     */
    public boolean matches(int depth, String name) {
        if ("__container".equals(name)) {
            return true;
        }
        if (depth >= names.size()) {
            return false;
        }
        String key = names.get(depth);
        return key.equals(name) || key.equals("**") || key.equals("*");
    }
}
