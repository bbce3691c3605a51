-- Professional tax (職業稅) shared by occupation_sixty_five*.lua, which load it with dofile.
-- Rules used (Regulamento do Imposto Profissional, Lei n.º 2/78/M, and the yearly budget laws):
--  * taxable income = total income - non-taxable income; fixed deduction 25% of it (30% for 2020);
--  * yearly exemption limit 144,000 MOP; 198,000 MOP from age 65 (and, the same limit, for a
--    certified disability of 60% or more: that is the "apply incentives" switch of years after 2024);
--  * bands above the exemption limit: 20,000 at 7%, 20,000 at 8%, 40,000 at 9%, 80,000 at 10%,
--    120,000 at 11%, the rest at 12%;
--  * tax reduction of 30% of the tax (budget laws);
--  * fractions of a pataca count as one pataca (article 8).
-- Monthly and quarterly amounts use the limit and bands divided by 12 or 4.

EXEMPT_UNDER_65 = 144000
EXEMPT_65 = 198000
BANDS = { { 20000, 0.07 }, { 20000, 0.08 }, { 40000, 0.09 }, { 80000, 0.10 }, { 120000, 0.11 }, { math.huge, 0.12 } }
REDUCTION = 0.30
PERIODS = { month = 12, season = 4, year = 1 }

dofile("assets/lua/amounts.lua")

-- exemptLimit: the yearly limit; period: "month", "season" or "year"
function occupational(period, total, nonTaxable, year, exemptLimit)
    local parts = PERIODS[period]
    total, nonTaxable, year = num(total), num(nonTaxable), num(year)
    local income = math.max(total - nonTaxable, 0)
    local fixed = income * (year == 2020 and 0.30 or 0.25)
    local taxable = income - fixed
    local rest = taxable - exemptLimit / parts
    local tax = 0
    for _, band in ipairs(BANDS) do
        if rest <= 0 then break end
        local width = band[1] / parts
        tax = tax + math.min(rest, width) * band[2]
        rest = rest - width
    end
    tax = ceil(tax)
    local reduction = ceil(tax * REDUCTION)
    if reduction > tax then reduction = tax end
    -- fixed deduction, non-taxable income used, taxable income, tax, reduction, tax payable
    return money(fixed), money(nonTaxable), money(taxable), money(tax), money(reduction), money(tax - reduction)
end
