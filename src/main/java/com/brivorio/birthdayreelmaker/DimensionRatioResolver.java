/*
 * Positions a guideline widget along one axis through a graph of dependency points. connectAnchors
 * ties the run's start point to the parent's start or end with a margin, or to the parent's end as
 * a percentage. It also makes the guide's own start and end depend on that point. apply converts
 * the percentage into a pixel value, and applyResolvedPosition copies the resolved value into posX
 * or posY.
 */
package com.brivorio.birthdayreelmaker;

public final class DimensionRatioResolver extends LayoutRun {
    public DimensionRatioResolver(Widget widget) {
        super(widget);
    }

    @Override // com.brivorio.birthdayreelmaker.LayoutRun
    public final void apply(NodeDependency system) {
        DependencyPoint node = this.start;
        // Computes only when the start point is resolved and not locked; in any other state it
        // returns without changing anything.
        if (!node.resolved || node.locked) {
            return;
        }
        DependencyPoint target = (DependencyPoint) node.targets.get(0);
        GuideWidget guide = (GuideWidget) this.widget;
        // Rounds to the nearest pixel: a target value of 1000 with relativePercent 0.3333 gives
        // 333.3, plus 0.5 gives 333.8, truncated to 333.
        node.resolve((int) ((target.value * guide.relativePercent) + 0.5f));
    }

    @Override // com.brivorio.birthdayreelmaker.LayoutRun
    public final void applyResolvedPosition() {
        Widget owner = this.widget;
        int orientation = ((GuideWidget) owner).orientation;
        DependencyPoint node = this.start;
        // Orientation 1 is the horizontal axis, the same reading connectAnchors uses.
        if (orientation == 1) {
            owner.posX = node.value;
        } else {
            owner.posY = node.value;
        }
    }

    @Override // com.brivorio.birthdayreelmaker.LayoutRun
    public final boolean canSkip() {
        return false;
    }

    /**
     * Links both ways: point joins this start's dependents, and this start joins point's targets.
     */
    public final void connectTo(DependencyPoint point) {
        DependencyPoint node = this.start;
        node.dependents.add(point);
        point.targets.add(node);
    }

    @Override // com.brivorio.birthdayreelmaker.LayoutRun
    public final void connectAnchors() {
        Widget owner = this.widget;
        GuideWidget guide = (GuideWidget) owner;
        int beginOffset = guide.relativeBegin;
        int endOffset = guide.relativeEnd;
        int orientation = guide.orientation;
        DependencyPoint node = this.start;
        if (orientation == 1) {
            // An offset of -1 means unused. A begin offset takes priority over an end offset, and
            // with neither set the start becomes percent-based on the parent's end. An end offset
            // is stored negated so that it measures back from that end.
            if (beginOffset != -1) {
                node.targets.add(owner.parent.horizontalRun.start);
                this.widget.parent.horizontalRun.start.dependents.add(node);
                node.margin = beginOffset;
            } else if (endOffset != -1) {
                node.targets.add(owner.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependents.add(node);
                node.margin = -endOffset;
            } else {
                node.percentBased = true;
                node.targets.add(owner.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependents.add(node);
            }
            // The guide's own start and end both depend on its start point, so they move with it.
            connectTo(this.widget.horizontalRun.start);
            connectTo(this.widget.horizontalRun.end);
            return;
        }
        if (beginOffset != -1) {
            node.targets.add(owner.parent.verticalRun.start);
            this.widget.parent.verticalRun.start.dependents.add(node);
            node.margin = beginOffset;
        } else if (endOffset != -1) {
            node.targets.add(owner.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependents.add(node);
            node.margin = -endOffset;
        } else {
            node.percentBased = true;
            node.targets.add(owner.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependents.add(node);
        }
        connectTo(this.widget.verticalRun.start);
        connectTo(this.widget.verticalRun.end);
    }

    @Override // com.brivorio.birthdayreelmaker.LayoutRun
    public final void resolveAnchor() {
        start.clear();
    }
}
