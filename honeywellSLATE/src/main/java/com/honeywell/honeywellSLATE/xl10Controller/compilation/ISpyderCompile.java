/*
 * Declares what a compilable device provides to the compilation job and utility: starting
 * compilation, its compiler and compile utility, the integer compile status flag and the
 * binary-modified bit set.
 */
package com.honeywell.honeywellSLATE.xl10Controller.compilation;

import javax.baja.job.BJob;
import javax.baja.naming.BOrd;
import javax.baja.sys.BBoolean;
import javax.baja.util.BBitSet;

public interface ISpyderCompile {

    public void beginCompile(BJob job, int compileFlag, boolean canOverrideCompileFlag) throws Exception;

    public ICompiler getSpyderCompiler();

    public void setSpyderCompiler(ICompiler objCompiler);

    public BOrd compile(BBoolean canceled);

    public boolean isCompileRequired();

    /**
     * The shown code treats 0 and 4 as compiled, and 1, 2, 3 or -1 as needing a compile.
     */
    public int getCompileStatusFlag();

    public void setCompileStatusFlag(int flag);

    public BSpyderCompileUtility getSpyderCompileUtility();

    public BBitSet getBinaryModified();

    public void setBinaryModified(BBitSet bs);

    public int getTimeForUnconfiguredScheduleEvent();
}
